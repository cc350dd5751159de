/*
 * Sends startFeedback on the feedback channel from an activity whose engine renders onto a 40 by
 * 30 view, then checks the FeedbackOptions recorded in FeedbackClient.reports. The reports list
 * and the armed failure are static and outlive each test, so both are reset before the activity
 * starts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.google.android.apps.cloud.sparkmobile.MainActivity;
import io.flutter.embedding.engine.dart.DartSide;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackPluginTest {
  private static final String CHANNEL = "plugins.flutter.io/feedback";

  private MainActivity activity;
  private DartSide dart;

  @Before
  public void attachToAnActivityShowingA40x30Surface() {
    FeedbackClient.reports.clear();
    // Passing null disarms any failure an earlier test left armed.
    FeedbackClient.failNext(null);
    activity = Dart.launch();
    View surface = new View(activity);
    // The view's size becomes the screenshot's size, 40 by 30.
    surface.layout(0, 0, 40, 30);
    activity.getFlutterEngine().getRenderer().attachToSurface(surface);
    dart = Dart.dart(activity);
  }

  @Test
  public void aReportCarriesTheScreenshotAndTheValues() {
    Map<String, Object> args = new HashMap<>();
    args.put("screenshot", true);
    args.put("accountInUse", "someone@example.com");
    args.put("categoryTag", "category");
    args.put("productSpecificValues", Map.of("build", "7"));
    // This theme name must come out as themeMode 2 below.
    args.put("colorTheme", "colorThemeDark");
    args.put("log", "the log");
    DartSide.Reply reply = Dart.call(dart, CHANNEL, "startFeedback", args);
    assertTrue(reply.toString(), reply.error() == null && !reply.notImplemented());

    assertEquals(1, FeedbackClient.reports.size());
    FeedbackOptions report = FeedbackClient.reports.get(0);
    assertEquals(40, report.screenshot.getWidth());
    assertEquals(30, report.screenshot.getHeight());
    assertEquals("someone@example.com", report.accountName);
    assertEquals("category", report.categoryTag);
    assertEquals("7", report.productSpecificValues.getString("build"));
    assertEquals(2, report.colorTheme.themeMode);
    assertEquals("the log", report.logAttachment.value);
    // The issue id must be two runs of digits joined by a hyphen.
    assertTrue(report.issueId, report.issueId.matches("\\d+-\\d+"));
  }

  @Test
  public void aBareReportHasNoScreenshotThemeOrLog() {
    Map<String, Object> args = new HashMap<>();
    args.put("screenshot", false);
    // An empty log gives no attachment, and passing no product values still gives an empty bundle
    // rather than null.
    args.put("log", "");
    assertNull(Dart.call(dart, CHANNEL, "startFeedback", args).error());
    FeedbackOptions report = FeedbackClient.reports.get(0);
    assertNull(report.screenshot);
    assertNull(report.colorTheme);
    assertNull(report.logAttachment);
    assertTrue(report.productSpecificValues.isEmpty());
  }

  @Test
  public void aFailedReportIsAnsweredOnceWithTheFeedbackError() {
    FeedbackClient.failNext(new IllegalStateException("service gone"));
    // Even with null arguments the armed exception is reached; its text travels in the error's
    // details under the code "feedback".
    DartSide.Reply reply = Dart.call(dart, CHANNEL, "startFeedback", null);
    assertEquals("feedback", reply.error().code);
    assertEquals("Exception from starting feedback", reply.error().getMessage());
    assertTrue(String.valueOf(reply.error().details).contains("service gone"));
    // A second answer would throw on the main looper.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
