/*
 * Runnable that holds a kind code and three object slots, and performs one of five deferred
 * actions: processing a camera frame, sending a camera state event to a Flutter event sink for
 * either controller type, dispatching a plugin method call, or forwarding a value to an event
 * sink. The type and role of target, payload and extra differ for each kind, so the constructor
 * used must fill them in the order that the chosen case casts them.
 */
package unnamed;

import android.media.Image;

import com.google.common.util.concurrent.Uninterruptibles;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public final class CallbackTask implements Runnable {

    // Selects which action run() performs.
    private final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final Camera2Controller camera = ((Camera2Controller) this.target);
                // Holding sessionLock while blocking on the processing future keeps session
                // changes out until the frame is done; frames that arrive while state is not 1 are
                // skipped but still closed.
                synchronized (camera.sessionLock) {
                    try {
                        if (camera.state == 1) {
                            Uninterruptibles.getUninterruptibly(((ActivityWindowHost) extra).process(payload));
                        }
                    } catch (ExecutionException e) {
                        Camera2Controller.LOG.atWarning()
                                .withCause(e)
                                .withInjectedLogSite(
                                        "com/google/android/flutter/plugins/camera/Camera2Impl",
                                        "getImageStreamListener",
                                        580,
                                        "Camera2Impl.java")
                                .log("%s: %s", "flutterCamera", "Exception from image processing");
                    } finally {
                        // Runs after success, after a logged failure or after any other exception,
                        // so the in-flight flag is always cleared and the Image is released back
                        // to its reader.
                        camera.imageInFlight.set(false);
                        ((Image) payload).close();
                    }
                }
            }
            break;
            case 1: {
                Camera2Controller camera = (Camera2Controller) payload;

                if (camera.eventSink != null) {
                    CameraEvent cameraState = (CameraEvent) this.target;

                    Map<String, Object> map = new HashMap<>();
                    map.put("cameraState", cameraState.value);
                    // Only ERROR events carry extra as the message; other states send just the
                    // state value.
                    if (cameraState == CameraEvent.ERROR) {
                        map.put("error", this.extra);
                    }
                    camera.eventSink.success(map);
                }
            }

            break;
            case 2: {
                CameraXController controller = ((CameraXController) this.target);

                if (controller.eventSink != null) {
                    Object codeAndMessage = this.extra;
                    CameraEvent cameraState = (CameraEvent) this.payload;

                    Map<String, Object> map = new HashMap<>();
                    map.put("cameraState", cameraState.value);
                    // Unlike kind 1, error is put for every state, even when extra is null.
                    map.put("error", codeAndMessage);

                    controller.eventSink.success(map);
                }
            }
            break;
            case 3: {
                // A failure on the background thread is answered as the platform thread would.
                try {
                    ((QrScannerPlugin) this.payload).handleMethodCall((MethodCall) this.target, (MethodChannel.Result) this.extra);
                } catch (RuntimeException e) {
                    ((MethodChannel.Result) this.extra).error("error", e.getMessage(), e);
                }
            }
            break;
            case 4: {
                // Drops the event once the plugin's cameraController has been cleared.
                if (((QrScannerPlugin) ((CameraEventStreamHandler) this.payload).target).cameraController == null) return;

                ((EventChannel.EventSink) this.target).success(this.extra);
            }
            break;
        }
    }

    /**
     * Fills the slots in the order that kind 2 casts them: the controller as target, the event as
     * payload and the message as extra.
     */
    public CallbackTask(CameraXController target, CameraEvent payload, String extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Payload comes first here and target second, the reverse of the other constructors.
     */
    public CallbackTask(Object payload, Object target, Object extra, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.extra = extra;
    }

    // The trailing array only distinguishes this overload.
    public CallbackTask(Object target, Object extra, Object payload, int kind, char[] marker) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }
}
