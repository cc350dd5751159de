/*
 * Checks the wakelock plugin's Pigeon channels from the Dart end of a launched MainActivity. send
 * wraps one argument in a one-element list, encodes it with WakelockMessageCodec, sends it on API
 * + method and returns the decoded answer. The first test switches the window's
 * FLAG_KEEP_SCREEN_ON on and off and reads the state back through isEnabled. The second detaches
 * the plugins from the activity and expects toggle to answer a three-part error list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;
import com.google.android.apps.cloud.sparkmobile.MainActivity;
import io.flutter.embedding.engine.dart.DartSide;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WakelockPlusPluginTest {
  /**
   * Channel prefix; the method name is appended to it, giving for example WakelockPlusApi.toggle
   * at the end.
   */
  private static final String API = "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.";
  private static final WakelockMessageCodec CODEC = new WakelockMessageCodec();

  private static Object send(MainActivity activity, String method, Object argument) {
    DartSide dart = Dart.dart(activity);
    // Because argument is typed Object, Arrays.asList wraps even a null argument as the
    // one-element list [null]; value() is the decoded answer list.
    return Dart.await(dart.send(API + method, CODEC, Arrays.asList(argument))).value();
  }

  private static boolean keepsScreenOn(Activity activity) {
    // Masks the window's layout flags; nonzero means the keep-screen-on bit is set.
    return (activity.getWindow().getAttributes().flags
        & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
  }

  @Test
  public void toggleSetsAndClearsTheActivityFlagAndIsEnabledAnswersIt() {
    MainActivity activity = Dart.launch();

    // A successful toggle answers a list holding only null, as it returns nothing.
    assertEquals(Arrays.asList((Object) null), send(activity, "toggle", new ToggleMessage(true)));
    assertTrue(keepsScreenOn(activity));
    // isEnabled answers a one-element list, compared by equals with the expected message.
    assertEquals(List.of(new IsEnabledMessage(true)), send(activity, "isEnabled", null));

    send(activity, "toggle", new ToggleMessage(false));
    assertFalse(keepsScreenOn(activity));
    assertEquals(List.of(new IsEnabledMessage(false)), send(activity, "isEnabled", null));
  }

  @Test
  public void withoutAnActivityToggleAnswersTheActivityError() {
    MainActivity activity = Dart.launch();
    // Detaching the plugins leaves the wakelock plugin with no activity, so the next toggle has no
    // window to change.
    activity.getFlutterEngine().getPlugins().detachFromActivity();
    List<?> error = (List<?>) send(activity, "toggle", new ToggleMessage(true));

    // An error answer is a list of the exception's class name, its qualified name with the
    // message, and a details string starting with the cause and stack trace.
    assertEquals("WakelockActivityException", error.get(0));
    assertEquals(
        "unnamed.WakelockActivityException: wakelock requires a foreground activity", error.get(1));
    assertTrue(((String) error.get(2)).startsWith("Cause: null, Stacktrace: "));
  }
}
