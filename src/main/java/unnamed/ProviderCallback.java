/*
 * Handles the outcome of the camera-provider future. On success it stores the provider, resumes
 * the camera and observes the bound camera's state with an observer that holds the pending result.
 * On failure it reports the error to that result. Only kind 1 acts; other kinds ignore both
 * outcomes.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;
import io.flutter.plugin.common.MethodChannel;

/**
 * Continues a CameraX open once the camera provider is ready: binds the use cases and answers the
 * result when the camera reports that it is open.
 */
final class ProviderCallback implements FutureCallback {
  private final int kind;
  final CameraXController camera;
  final MethodChannel.Result result;

  ProviderCallback(CameraXController camera, MethodChannel.Result result, int kind) {
    this.camera = camera;
    this.result = result;
    this.kind = kind;
  }

  @Override
  public void onSuccess(Object provider) {
    switch (kind) {
      case 1:
        // Provider assignment, resume and observer setup all happen under the shared camera lock.
        synchronized (CameraXController.CAMERA_LOCK) {
          camera.cameraProvider = (CameraLifecycleProvider) provider;
          // Must come after cameraProvider is set and before boundCamera is read, because the
          // observer is attached to boundCamera.
          camera.resumeCamera();
          camera.stateObserver = new CameraStateObserver(camera, result);
          // The activity is cast to LifecycleHost, so an activity that is not one throws here.
          camera.boundCamera.getCameraInfo().getCameraState()
              .observe((LifecycleHost) camera.activity, camera.stateObserver);
        }
        break;
    }
  }

  @Override
  public void onFailure(Throwable error) {
    switch (kind) {
      case 1:
        CameraXController.postError(result, "Fail on getting camera provider", error);
        break;
    }
  }
}
