// Stand-in for CameraX: a camera of the camera repository.
package unnamed;

public interface CameraHandle {
  CameraDetails getCameraInfo();
}
