// Stand-in for CameraX's camera2 interop: Camera2CameraInfo.from, finding the camera2 view of a
// camera's info.
package unnamed;

public enum CameraInfoUnwrapper {
  INSTANCE;

  public Object unwrap(CameraDetails info, Class<?> type) {
    return type.isInstance(info) ? info : null;
  }
}
