// Stand-in for CameraX: the config behind a camera's info.
package unnamed;

public interface CameraConfigSource {
  String getId();
}
