/*
 * Checks the crash_info channel: crashApp ends the app with an exception carrying the report URL,
 * crashAppDebug answers an error, and any other method is not implemented.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.flutter.embedding.engine.dart.DartSide;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashInfoPluginTest {
  private static final String CHANNEL = "plugins.flutter.io/crash_info";

  @Test
  public void crashAppEndsTheAppWithTheReportUrl() {
    DartSide dart = Dart.start();
    // The reply is awaited separately from the call, because the crash is thrown out of Dart.await
    // while the main looper runs.
    DartSide.Reply reply =
        dart.invokeMethod(CHANNEL, "crashApp", Map.of("crashReportUrl", "https://report/1"));
    try {
      Dart.await(reply);
      fail("the app went on");
    } catch (DartCrashException e) {
      assertEquals("DartCrashException: https://report/1", e.getMessage());
    }
  }

  @Test
  public void debugCrashAnswersItsErrorAndOtherMethodsAreNotImplemented() {
    DartSide dart = Dart.start();
    DartSide.Reply debug = Dart.call(dart, CHANNEL, "crashAppDebug", null);
    assertEquals("This is debug crash.", debug.error().getMessage());
    DartSide.Reply other = Dart.call(dart, CHANNEL, "crash", null);
    assertTrue(other.notImplemented());
  }
}
