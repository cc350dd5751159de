// Stand-in for CameraX: the CameraX instance behind the provider.
package unnamed;

public final class CameraRuntime {
  public final CameraRegistry cameraRegistry = new CameraRegistry();
}
