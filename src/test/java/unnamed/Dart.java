package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartSide;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The tests' way to the channels: plays Dart through the Flutter stand-in. Plugins are
 * registered on an engine the way MainActivity.configureFlutterEngine does.
 */
final class Dart {
  private Dart() {}

  static DartSide attach(FlutterPlugin... plugins) {
    FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
    for (FlutterPlugin plugin : plugins) {
      engine.getPlugins().add(plugin);
    }
    return engine.getDartExecutor().dart();
  }

  /** Runs the main looper until the condition holds, for at most five seconds. */
  static void until(BooleanSupplier condition) {
    long deadline = System.currentTimeMillis() + 5000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > deadline) {
        throw new AssertionError("timed out");
      }
      try {
        Thread.sleep(5);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  static DartSide.Reply await(DartSide.Reply reply) {
    until(reply::isDone);
    return reply;
  }

  static DartSide.Reply call(DartSide dart, String channel, String method, Object arguments) {
    return await(dart.invokeMethod(channel, method, arguments));
  }

  static void awaitSize(List<?> list, int size) {
    until(() -> list.size() >= size);
  }
}
