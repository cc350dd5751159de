/*
 * Two static pass-throughs: one starts a camera through CameraOps and one opens an Android trace
 * section by name.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.media.ImageReader;
import android.os.Trace;

import io.flutter.plugin.common.MethodChannel.Result;

/** Static helpers shared by several callers. */
public final class TaskHandler {
  private TaskHandler() {}

  /** Starts a camera that streams its frames to the frame consumer. */
  public static void startStreaming(
      CameraOps camera, Result result, ImageReader imageReader, ActivityWindowHost consumer)
      throws CameraAccessException {
    // The same Flutter result is handed on, so openCamera decides how success or failure is
    // reported.
    camera.openCamera(result, imageReader, consumer);
  }

  /**
   * Android requires a matching Trace.endSection on the same thread.
   */
  public static void beginSection(String name) {
    Trace.beginSection(name);
  }
}
