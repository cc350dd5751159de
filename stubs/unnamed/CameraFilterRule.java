// Stand-in for CameraX: CameraFilter, which narrows the cameras a selector may pick.
package unnamed;

import java.util.List;

public interface CameraFilterRule {
  FilterKey DEFAULT_KEY = new FilterKey();

  FilterKey getCameraFilterKey();

  List filter(List cameras);
}
