// Stand-in for a sign-in Flutter plugin that MainActivity registers, whose code is not in this
// tree: it attaches and detaches, and answers no channel here.
package unnamed;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public final class GoogleSignInPlugin implements FlutterPlugin {
  @Override
  public void onAttachedToEngine(FlutterPluginBinding binding) {}

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {}
}
