// Stand-in for CameraX: the internal info of a camera.
package unnamed;

public interface InternalCameraDetails {
  String getCameraId();
}
