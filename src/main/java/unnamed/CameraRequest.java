package unnamed;

/** A pending camera start: the plugin, the resolution preset and the init call's result. */
public final class CameraRequest {
  public final Object plugin;
  public final int resolutionPreset;
  public final Object result;

  public CameraRequest(Object plugin, int resolutionPreset, Object result) {
    this.plugin = plugin;
    this.resolutionPreset = resolutionPreset;
    this.result = result;
  }
}
