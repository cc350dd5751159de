package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartSide;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WakelockPlusPluginTest {
  private static final String API = "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.";
  private static final WakelockMessageCodec CODEC = new WakelockMessageCodec();

  private static FlutterEngine engine() {
    FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
    engine.getPlugins().add(new WakelockPlusPlugin(0));
    return engine;
  }

  private static Object send(FlutterEngine engine, String method, Object argument) {
    DartSide dart = engine.getDartExecutor().dart();
    return Dart.await(dart.send(API + method, CODEC, Arrays.asList(argument))).value();
  }

  private static boolean keepsScreenOn(Activity activity) {
    return (activity.getWindow().getAttributes().flags
        & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
  }

  @Test
  public void toggleSetsAndClearsTheActivityFlagAndIsEnabledAnswersIt() {
    FlutterEngine engine = engine();
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    engine.getPlugins().attachToActivity(activity);

    assertEquals(Arrays.asList((Object) null), send(engine, "toggle", new ToggleMessage(true)));
    assertTrue(keepsScreenOn(activity));
    assertEquals(List.of(new IsEnabledMessage(true)), send(engine, "isEnabled", null));

    send(engine, "toggle", new ToggleMessage(false));
    assertFalse(keepsScreenOn(activity));
    assertEquals(List.of(new IsEnabledMessage(false)), send(engine, "isEnabled", null));
  }

  @Test
  public void withoutAnActivityToggleAnswersTheActivityError() {
    List<?> error = (List<?>) send(engine(), "toggle", new ToggleMessage(true));

    assertEquals("WakelockActivityException", error.get(0));
    assertEquals(
        "unnamed.WakelockActivityException: wakelock requires a foreground activity", error.get(1));
    assertTrue(((String) error.get(2)).startsWith("Cause: null, Stacktrace: "));
  }
}
