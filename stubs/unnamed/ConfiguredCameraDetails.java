// Stand-in for CameraX: a camera's info with the config it was made from.
package unnamed;

public class ConfiguredCameraDetails extends CameraDetails {
  public CameraConfigSource config;
}
