/*
 * A plain data holder: test the flags bits before reading a sub-config. For example, flags 3 means
 * both are set.
 */
package unnamed;

/**
 * The scanner config's multi-scale settings. Flags bit 1 marks decodingConfig as set, bit 2
 * detectionConfig.
 */
public final class MultiScaleConfig {
  public static final MultiScaleConfig defaultInstance = new MultiScaleConfig();
  public int flags;
  public MultiScaleDecodingConfig decodingConfig;
  public MultiScaleDetectionConfig detectionConfig;
}
