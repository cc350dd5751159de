// Stand-in for the pub plugin's Android side that MainActivity registers: it attaches and
// detaches, and answers no channel here.
package io.flutter.plugins.imagepicker;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public final class ImagePickerPlugin implements FlutterPlugin {
  /**
   * Empty; the real plugin opens its channels here.
   */
  @Override
  public void onAttachedToEngine(FlutterPluginBinding binding) {}

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {}
}
