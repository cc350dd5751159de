package unnamed;

import io.flutter.plugin.common.MethodChannel;

/** A pending camera start: the plugin, the resolution preset and the init call's result. */
public final class CameraRequest {
  public final QrScannerPlugin plugin;
  public final int resolutionPreset;
  public final MethodChannel.Result result;

  public CameraRequest(QrScannerPlugin plugin, int resolutionPreset, MethodChannel.Result result) {
    this.plugin = plugin;
    this.resolutionPreset = resolutionPreset;
    this.result = result;
  }
}
