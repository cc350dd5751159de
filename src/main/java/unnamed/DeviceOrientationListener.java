package unnamed;

import android.app.Activity;

/** Follows the display rotation for CameraX, as OrientationTracker does for camera2. */
final class DeviceOrientationListener {
  private final OrientationTracker tracker;

  DeviceOrientationListener(Activity activity, CameraXController camera) {
    this.tracker = new OrientationTracker(activity, camera);
  }

  int getOrientation() {
    return tracker.currentRotation();
  }

  void enable() {
    tracker.start();
  }

  void disable() {
    tracker.stop();
  }
}
