// Stand-in for the monitoring library's Flutter plugin: it holds the application's Primes
// component. It opens no channel of its own.
package unnamed;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public final class AppRuntimeHolder implements FlutterPlugin {
  public static PrimesComponent primesComponent;

  public AppRuntimeHolder() {}

  @Override
  public void onAttachedToEngine(FlutterPluginBinding binding) {}

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {}
}
