// Stand-in for CameraX: the option keys of image capture.
package unnamed;

public final class CaptureOptions {
  public static final String CAPTURE_MODE = "camerax.core.imageCapture.captureMode";

  private CaptureOptions() {}
}
