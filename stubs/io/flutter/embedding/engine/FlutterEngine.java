// Stand-in for the Flutter engine: no Dart VM runs here; its messenger's other end is DartSide,
// which tests and the start example use to play the app's Dart code.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.renderer.FlutterRenderer;

public class FlutterEngine {
  private final DartExecutor dartExecutor = new DartExecutor();
  private final FlutterRenderer renderer = new FlutterRenderer();
  private final PluginRegistry plugins;

  public FlutterEngine(Context context) {
    plugins = new PluginRegistry(new FlutterPlugin.FlutterPluginBinding(
        context.getApplicationContext(), dartExecutor, renderer));
  }

  public PluginRegistry getPlugins() {
    return plugins;
  }

  public DartExecutor getDartExecutor() {
    return dartExecutor;
  }

  public FlutterRenderer getRenderer() {
    return renderer;
  }

  /**
   * Only removes the plugins here; Flutter's engine also stops Dart execution and frees native
   * resources.
   */
  public void destroy() {
    plugins.removeAll();
  }
}
