// Stand-in for CameraX: the camera repository; no camera is known here.
package unnamed;

import java.util.Collection;
import java.util.Collections;

public final class CameraRegistry {
  public final Store store = new Store();

  public static final class Store {
    public Collection<CameraHandle> getCameras() {
      return Collections.emptyList();
    }
  }
}
