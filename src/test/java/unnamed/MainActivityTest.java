/*
 * Checks the main activity's own start-up and deep-link handling under Robolectric. Launch must
 * record an init time and install a window-insets animation callback that stores the insets it is
 * given. A VIEW intent matching the app's link makes the activity finish and start itself again
 * with that same intent, while any other intent leaves it running.
 */
package unnamed;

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
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private static final String LINK = "https://vertexaisearch.cloud.google.com/mobile?q=1";

  /** Each plugin's own test launches MainActivity, so its registration is checked there. */
  @Test
  public void startMarksTheActivityAndInstallsTheInsetsCallback() {
    shadowOf(Looper.getMainLooper()).idle();
    MainActivity activity = Dart.launch();

    // Set during launch, so a non-null value shows the start path ran.
    assertNotNull(AppGlobals.instance.activityInitTime);
    WindowInsets insets = new WindowInsets.Builder().build();
    // An empty list of running animations is enough: the callback is expected to keep whatever
    // insets it is given, checked by identity.
    activity.getWindow().getDecorView().dispatchWindowInsetsAnimationProgress(insets, List.of());
    assertSame(insets, activity.windowInsets);
  }

  @Test
  public void aMatchingDeepLinkRelaunchesTheActivityWithIt() {
    ActivityController<MainActivity> controller =
        Robolectric.buildActivity(MainActivity.class).setup();
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK));
    // Delivered to the running activity as a new intent, not as a launch.
    controller.newIntent(link);

    // The very same Intent object, not a copy, must be the next activity started, while the
    // current one finishes.
    assertTrue(controller.get().isFinishing());
    assertSame(link, shadowOf(controller.get()).getNextStartedActivity());
  }

  @Test
  public void anyOtherIntentLeavesTheActivityRunning() {
    ActivityController<MainActivity> controller =
        Robolectric.buildActivity(MainActivity.class).setup();
    // Same path under a different host, which must not count as a match.
    controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/mobile")));
    controller.newIntent(new Intent(Intent.ACTION_MAIN));

    assertFalse(controller.get().isFinishing());
    assertNull(shadowOf(controller.get()).getNextStartedActivity());
  }
}
