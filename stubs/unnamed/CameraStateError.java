// Stand-in for CameraX: CameraState.StateError.
package unnamed;

public final class CameraStateError {
  public int code;
}
