/*
 * Gives the tests their way into the channels. launch builds, creates and resumes MainActivity
 * through Robolectric, and dart and plugin reach into its engine. until drives the main looper
 * while polling, so replies and events posted to the main thread are delivered. await, call and
 * awaitSize all wait through until.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.android.apps.cloud.sparkmobile.MainActivity;
import io.flutter.embedding.engine.dart.DartSide;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;

/**
 * The tests' way to the channels: launches MainActivity, so that the program's own registrations
 * answer, and plays Dart through the Flutter stand-in.
 */
final class Dart {
  private Dart() {}

  static MainActivity launch() {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  static DartSide start() {
    return dart(launch());
  }

  static DartSide dart(MainActivity activity) {
    return activity.getFlutterEngine().getDartExecutor().dart();
  }

  /** The instance of a plugin class that MainActivity registered. */
  @SuppressWarnings("unchecked")
  static <T> T plugin(MainActivity activity, Class<T> pluginClass) {
    return (T) activity.getFlutterEngine().getPlugins()
        .get((Class<? extends FlutterPlugin>) pluginClass);
  }

  /** Runs the main looper until the condition holds, for at most thirty seconds. */
  static void until(BooleanSupplier condition) {
    // Each round idles the looper before testing, so a condition that is already true returns
    // after one idle, and the deadline is checked only after a failed test.
    long deadline = System.currentTimeMillis() + 30000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > deadline) {
        throw new AssertionError("timed out");
      }
      try {
        // The short sleep gives other threads time to make progress between rounds.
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
    // The check is at least, not exactly, so extra items arriving later do not break the wait.
    until(() -> list.size() >= size);
  }
}
