/*
 * Lazily creates one process-wide ForegroundTaskController and hands it out to callers. The engine
 * attach and detach callbacks do nothing, so the controller outlives any engine.
 */
package unnamed;

import android.content.Context;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * Owns the process's {@link ForegroundTaskController}, which the foreground service follows. The
 * plugin opens no channel.
 */
public final class ForegroundTaskPlugin implements FlutterPlugin {
  static ForegroundTaskController controller;

  public ForegroundTaskPlugin() {}

  /** The one controller of this process, made on first use. */
  public static synchronized ForegroundTaskController getController(Context context) {
    // The class-level lock makes the null check and the creation a single step, so concurrent
    // first callers all get the same controller.
    if (controller == null) {
      controller = new ForegroundTaskController();
    }
    return controller;
  }

  @Override
  public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {}

  @Override
  public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {}
}
