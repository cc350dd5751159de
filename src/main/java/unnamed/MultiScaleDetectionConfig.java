/*
 * A plain holder of extra detection scales in a final but mutable list that starts empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Detection at extra scales. */
public final class MultiScaleDetectionConfig {
  public static final MultiScaleDetectionConfig defaultInstance = new MultiScaleDetectionConfig();
  public final List<Float> extraScales = new ArrayList<>();
}
