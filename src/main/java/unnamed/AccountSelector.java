package unnamed;

/**
 * The scanner config's multi-scale settings. Flags bit 1 marks decodingConfig as set, bit 2
 * detectionOptions.
 */
public final class AccountSelector {
  public static final AccountSelector defaultInstance = new AccountSelector();
  public int flags;
  public MultiScaleDecodingConfig decodingConfig;
  public MultiScaleDetectionConfig detectionOptions;
}
