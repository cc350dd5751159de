package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowInsets;
import com.google.android.apps.cloud.sparkmobile.MainActivity;
import io.flutter.embedding.engine.dart.DartSide;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private static final String LINK = "https://vertexaisearch.cloud.google.com/mobile?q=1";

  private static String answer(DartSide dart, String channel, String method, Object arguments) {
    DartSide.Reply reply = Dart.call(dart, channel, method, arguments);
    return reply.notImplemented() ? "not implemented"
        : reply.error() != null ? reply.error().code : String.valueOf(reply.value());
  }

  @Test
  public void startJoinsEveryPluginMarksTheActivityAndInstallsTheInsetsCallback() {
    shadowOf(Looper.getMainLooper()).idle();
    MainActivity activity = Dart.launch();
    DartSide dart = Dart.dart(activity);

    assertEquals("error", answer(dart, "plugins.flutter.io/crash_info", "crashAppDebug", null));
    assertEquals("null", answer(dart, "plugins.flutter.io/managed_config", "getManagedConfig", null));
    assertEquals("CORP_HTTP_BAD_URL", answer(dart, "plugins.flutter.io/corp_http", "sendHttp",
        Map.of("method", "GET")));
    assertEquals("null", answer(dart, "audio_stream_player/control", "pausePlayer", null));
    assertEquals("null", answer(dart, "mic_audio_recorder/control", "stopRecording", null));
    assertEquals("null", answer(dart, "plugins.flutter.io/qrscanner", "getOrientation", null));
    assertEquals("error", answer(dart, "plugins.flutter.io/clearcut", "log", Map.of()));
    assertEquals("null", answer(dart, "plugins.flutter.io/feedback", "startFeedback", Map.of()));
    assertEquals("GRPC_ERROR", answer(dart,
        "com.google.cloud.discoveryengine.sparkmobile.native_grpc/methods", "sendMessage",
        Map.of("callId", "none")));
    DartSide.Reply wakelock = Dart.await(dart.send(
        "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.isEnabled",
        new WakelockMessageCodec(), null));
    assertEquals(List.of(new IsEnabledMessage(false)), wakelock.value());
    dart.invokeMethod("dev.fluttercommunity.plus/share", "share", Map.of("text", "t"));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

    assertNotNull(AppGlobals.instance.activityInitTime);
    WindowInsets insets = new WindowInsets.Builder().build();
    activity.getWindow().getDecorView().dispatchWindowInsetsAnimationProgress(insets, List.of());
    assertSame(insets, activity.windowInsets);
  }

  @Test
  public void aMatchingDeepLinkRelaunchesTheActivityWithIt() {
    ActivityController<MainActivity> controller =
        Robolectric.buildActivity(MainActivity.class).setup();
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK));
    controller.newIntent(link);

    assertTrue(controller.get().isFinishing());
    assertSame(link, shadowOf(controller.get()).getNextStartedActivity());
  }

  @Test
  public void anyOtherIntentLeavesTheActivityRunning() {
    ActivityController<MainActivity> controller =
        Robolectric.buildActivity(MainActivity.class).setup();
    controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/mobile")));
    controller.newIntent(new Intent(Intent.ACTION_MAIN));

    assertFalse(controller.get().isFinishing());
    assertNull(shadowOf(controller.get()).getNextStartedActivity());
  }
}
