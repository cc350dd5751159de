/*
 * Checks that launching the debug event activity puts exactly one view, a visible TextView showing
 * its title, into the content frame. Recreating the activity must still leave exactly one view, so
 * the fragment restored from saved state is not added a second time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.libraries.performance.primes.debug.PrimesEventActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PrimesEventActivityTest {
  /**
   * android.R.id.content is the frame that the fragment's view is placed in.
   */
  private static ViewGroup content(ActivityController<PrimesEventActivity> controller) {
    return controller.get().findViewById(android.R.id.content);
  }

  @Test
  public void theActivityShowsTheEventFragmentsView() {
    ActivityController<PrimesEventActivity> controller =
        Robolectric.buildActivity(PrimesEventActivity.class).setup();
    assertEquals(1, content(controller).getChildCount());
    TextView view = (TextView) content(controller).getChildAt(0);
    assertTrue(view.isShown());
    assertEquals("Primes events", view.getText().toString());
  }

  @Test
  public void reCreationKeepsOneFragment() {
    ActivityController<PrimesEventActivity> controller =
        Robolectric.buildActivity(PrimesEventActivity.class).setup().recreate();
    assertEquals(1, content(controller).getChildCount());
    assertTrue(content(controller).getChildAt(0).isShown());
  }
}
