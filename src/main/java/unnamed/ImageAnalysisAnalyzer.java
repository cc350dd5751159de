/*
 * Passes each analysis frame's image to the frame consumer while the controller is open, one frame
 * at a time under STATE_LOCK.
 */
package unnamed;

import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.ExecutionException;

public final class ImageAnalysisAnalyzer
	implements FrameAnalyzer
{
	public final CameraXController camera;
	public final ActivityWindowHost frameConsumer;

	public ImageAnalysisAnalyzer(CameraXController camera, final ActivityWindowHost frameConsumer)
	{
		this.camera         = camera;
		this.frameConsumer  = frameConsumer;
	}

	@Override
	public final void analyze(final FrameProxy frame)
	{
        synchronized (CameraXController.STATE_LOCK)
		{
			try
			{
				if (!camera.isClosed())
				{
					// Blocks the background thread until the consumer's future finishes, ignoring
					// interrupts; a failed future is only logged.
					Uninterruptibles.getUninterruptibly(frameConsumer.process(frame.getImage()));
				}
			}
			catch (ExecutionException e)
			{
				CameraXController.LOG.atWarning().withCause(e)
						.withInjectedLogSite("com/google/android/flutter/plugins/camera/CameraXImpl", "startImageAnalysis", 328, "CameraXImpl.java")
						.log("%s: %s", "flutterCameraX", "Fail on processing frames");
			}
			finally
			{
				// The frame is closed in every case, including when the camera is closed and the
				// frame was skipped.
				frame.close();
			}
		}
	}
}
