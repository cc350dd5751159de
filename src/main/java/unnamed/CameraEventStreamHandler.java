/*
 * Routes an event channel's listen and cancel calls to the object picked by kind, storing the sink
 * where that object reads it.
 */
package unnamed;

import io.flutter.plugin.common.EventChannel;

// kind 0: CameraX controller, 1: Camera2 controller, otherwise the scanner plugin
public final class CameraEventStreamHandler implements EventChannel.StreamHandler
{
    private final int kind;
	public final Object target;

    public CameraEventStreamHandler(Object target, int kind)
	{
        this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onListen(final Object arguments, final EventChannel.EventSink events)
	{
        switch (this.kind) {
            case 0:
                ((CameraXController) target).eventSink = events;
                break;
            case 1:
                ((Camera2Controller) target).eventSink = events;
                break;
            // Any other kind wraps the sink in a ForwardingEventSink tied to this handler before
            // storing it on the plugin.
            default:
                ((QrScannerPlugin) target).streamSink = new ForwardingEventSink(this, events);
        }
	}

	@Override
	public final void onCancel(Object arguments)
	{
        // Cancel clears the sink only for kinds 0 and 1; the plugin's streamSink stays as set.
        switch (this.kind) {
            case 0:
                ((CameraXController) target).eventSink = null;
                break;
            case 1:
                ((Camera2Controller) target).eventSink = null;
                break;
        }
	}
}
