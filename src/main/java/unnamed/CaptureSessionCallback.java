/*
 * Handles the capture session configuration result for a Camera2Controller: on success it starts a
 * repeating auto-mode request and sets state to 1, and it reports every failure as an ERROR event
 * through notifyStateChanged.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;

final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
    final Camera2Controller camera;

    public CaptureSessionCallback(Camera2Controller camera) {
        this.camera = camera;
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession session) {
        camera.notifyStateChanged(CameraEvent.ERROR, "Failed to configure camera session.");
    }

    @Override
    public final void onConfigured(CameraCaptureSession session) {
        try {
            synchronized (camera.sessionLock) {
                // The device was closed before configuration ended, so the session is not stored
                // and state stays unchanged.
                if (camera.cameraDevice == null) {

                    camera.notifyStateChanged(CameraEvent.ERROR, "The camera was closed during configuration.");
                    return;
                }
                camera.captureSession = session;
                camera.captureRequestBuilder.set(
                        CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);

                camera.captureRequest = camera.captureRequestBuilder.build();
                camera.captureSession.setRepeatingRequest(camera.captureRequest, null, null);
                // State 1 is what lets queued frame tasks process images.
                camera.state = 1;
            }
        } catch (CameraAccessException | IllegalStateException | IllegalArgumentException e) {
            camera.notifyStateChanged(CameraEvent.ERROR, e.getMessage());
        }
    }
}
