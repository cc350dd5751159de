// Stand-in for CameraX: CameraState; type is the state's ordinal plus one (3 is open).
package unnamed;

public final class CameraStateValue {
  public int type;
  public CameraStateError error;
}
