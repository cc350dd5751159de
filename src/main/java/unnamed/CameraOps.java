/*
 * Declares the camera operations a plugin invokes on a controller: opening, pausing, resuming and
 * disposing the camera, zoom, flash and orientation queries, frame streaming and state events.
 * Methods taking a Result answer the Flutter caller through it.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.media.ImageReader;

import io.flutter.plugin.common.MethodChannel.Result;

public interface CameraOps {
  void notifyStateChanged(CameraEvent event, String errorDescription);

  void resumeCamera();

  void pauseCamera();

  double getMaxZoom();

  void setZoomLevel(Result result, double zoomLevel);

  int getOrientation();

  void setFlashMode(Result result, boolean turnOn);

  void dispose();

  boolean isClosed();

  void openCamera(Result result, ImageReader imageReader, ActivityWindowHost frameConsumer)
      throws CameraAccessException;

  void startStreaming(Result result, ImageReader imageReader, ActivityWindowHost frameConsumer)
      throws CameraAccessException;
}
