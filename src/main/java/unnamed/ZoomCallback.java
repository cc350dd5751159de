/*
 * Answers a zoom request's result when the zoom future completes.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;
import io.flutter.plugin.common.MethodChannel;

final class ZoomCallback implements FutureCallback
{
	final MethodChannel.Result result;
	final double zoomRatio;

	public ZoomCallback(MethodChannel.Result result, double zoom)
	{
		this.result = result;
		this.zoomRatio = zoom;
	}

	@Override
	public final void onFailure(final Throwable error)
	{
		CameraXController.postError(result, "Fail on setting zoom", error);
	}

	@Override
	public final void onSuccess(Object success)
	{
		// Replies with the ratio after clamping, which can differ from the one the caller asked
		// for.
		CameraXController.postSuccess(result, zoomRatio);
	}
}
