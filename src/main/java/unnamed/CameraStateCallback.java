package unnamed;

import android.hardware.camera2.CameraDevice;

import io.flutter.plugin.common.MethodChannel.Result;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows the camera2 device that openCamera opens. Once it is open, its session sends frames to
 * the preview texture and to the image reader, whose frames go to the frame consumer, and init is
 * answered with the texture id and the preview size. A failure before that answers init with the
 * error; later ones go out as camera events.
 */
final class CameraStateCallback extends CameraDevice.StateCallback {
  final Camera2Controller camera;
  final ImageReaderHolder holder;
  final Result result;
  private boolean answered;

  CameraStateCallback(Camera2Controller camera, ImageReaderHolder holder, Result result) {
    this.camera = camera;
    this.holder = holder;
    this.result = result;
  }

  @Override
  public void onOpened(CameraDevice device) {
    synchronized (camera.sessionLock) {
      camera.cameraDevice = device;
      camera.imageReader = holder.imageReader;
      camera.handler = camera.backgroundHandler;
    }
    holder.imageReader.setOnImageAvailableListener(
        new ImageAvailableListener(camera, holder.imageProcessor), camera.backgroundHandler);
    answered = true;
    try {
      camera.startPreview();
    } catch (Exception e) {
      camera.closeCamera();
      Camera2Controller.sendError(result, "CameraAccess", e.getMessage());
      return;
    }
    Map<String, Object> reply = new HashMap<>();
    reply.put("textureId", camera.surfaceTextureEntry.id());
    reply.put("previewWidth", camera.previewSize.getWidth());
    reply.put("previewHeight", camera.previewSize.getHeight());
    Camera2Controller.sendSuccess(result, reply);
  }

  @Override
  public void onDisconnected(CameraDevice device) {
    device.close();
    camera.closeCamera();
    if (!answered) {
      answered = true;
      Camera2Controller.sendError(result, "CameraAccess", "The camera was disconnected.");
      return;
    }
    camera.handleDisconnect();
  }

  @Override
  public void onError(CameraDevice device, int error) {
    device.close();
    camera.closeCamera();
    String message = "Camera device error " + error;
    if (!answered) {
      answered = true;
      Camera2Controller.sendError(result, "CameraAccess", message);
      return;
    }
    camera.notifyStateChanged(CameraEvent.ERROR, message);
  }
}
