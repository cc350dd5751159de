/*
 * Plain data for decoding at several scales; extraScales is a mutable list that starts empty. For
 * example, flags 1 means only minimumDetectedDimension is set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Decoding at extra scales. Flags bit 1 marks minimumDetectedDimension as set, bit 2
 * skipProcessing.
 */
public final class MultiScaleDecodingConfig {
  public static final MultiScaleDecodingConfig defaultInstance = new MultiScaleDecodingConfig();
  public int flags;
  public final List<Float> extraScales = new ArrayList<>();
  public int minimumDetectedDimension;
  public boolean skipProcessing;
}
