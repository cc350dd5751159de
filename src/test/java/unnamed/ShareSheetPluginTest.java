/*
 * Checks the share plugin's round trip through the system chooser in a launched MainActivity. The
 * share call is only posted to the main looper, so the test idles that looper before looking for
 * the started activity. It then checks that a chooser intent carrying the text was started for a
 * result, has DeviceChooser.choose report a component, and expects the reply to be that component
 * in flattened form.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import com.google.android.apps.cloud.sparkmobile.DeviceChooser;
import com.google.android.apps.cloud.sparkmobile.MainActivity;
import io.flutter.embedding.engine.dart.DartSide;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class ShareSheetPluginTest {
  private static final String CHANNEL = "dev.fluttercommunity.plus/share";

  @Test
  public void shareAnswersWithTheChosenComponentWhenTheChooserReturns() throws Exception {
    MainActivity activity = Dart.launch();
    DartSide dart = Dart.dart(activity);
    DartSide.Reply reply = dart.invokeMethod(CHANNEL, "share", Map.of("text", "hello"));
    // DartExecutor posts the handler to the main looper, so without this idle the plugin has not
    // run and no activity has been started yet.
    shadowOf(getMainLooper()).idle();
    IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(22643, started.requestCode);
    Intent chooser = started.intent;
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps the actual send intent in EXTRA_INTENT; the text travels there, not on the
    // chooser itself.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));

    DeviceChooser.choose(activity, chooser,
        new ComponentName("com.example.mail", "com.example.mail.Compose"));
    // flattenToString joins package and class with a slash, and the reply must carry exactly that
    // string.
    assertEquals("com.example.mail/com.example.mail.Compose", Dart.await(reply).value());
  }
}
