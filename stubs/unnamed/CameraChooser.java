// Stand-in for CameraX: CameraSelector, a set of camera filters.
package unnamed;

import java.util.LinkedHashSet;

public final class CameraChooser {
  public CameraChooser(LinkedHashSet<CameraFilterRule> filters) {}
}
