/*
 * Exercises the foreground service's start handling under Robolectric, reading results from the
 * service's shadow and from the plugin's controller fields. A start with a fallback notification
 * extra makes the service foreground with that notification and records the service, start id and
 * STARTED state on the controller. Queued tasks instead make the newest task's notification the
 * foreground one. A null intent stops the service unless the controller is already STARTED.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import com.google.android.flutter.plugins.foregroundtask.ForegroundTaskListener$ForegroundService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {
  private ForegroundTaskListener$ForegroundService service;
  private ForegroundTaskController controller;

  @Before
  public void newProcess() {
    // Each test gets a freshly created service and the controller the plugin hands back for it;
    // tests call onStartCommand directly, so the start id is whatever the test passes.
    service = Robolectric.buildService(ForegroundTaskListener$ForegroundService.class).create().get();
    controller = ForegroundTaskPlugin.getController(service);
  }

  private static Notification notification(String title) {
    return new Notification.Builder(RuntimeEnvironment.getApplication(), "tasks")
        .setContentTitle(title).build();
  }

  @Test
  public void startedWithAFallbackNotificationItIsForegroundWithIt() {
    Notification fallback = notification("fallback");
    // The notification travels as a Parcelable extra under fallback_notification; start id 7 is
    // checked below as the one stored on the controller.
    service.onStartCommand(new Intent().putExtra("fallback_notification", fallback), 0, 7);
    ShadowService shadow = shadowOf(service);
    assertSame(fallback, shadow.getLastForegroundNotification());
    assertSame(service, controller.service);
    assertEquals(7, controller.startId);
    assertEquals(ForegroundState.STARTED, controller.state);
  }

  @Test
  public void withTasksTheNewestTasksNotificationShowsAndTheServiceStays() {
    Notification newest = notification("b");
    controller.tasks.put("a", notification("a"));
    // Of the two tasks, b is put last and is the one expected in the foreground.
    controller.tasks.put("b", newest);
    service.onStartCommand(new Intent(), 0, 1);
    // Showing the task notification is posted to the main looper, so the looper is idled before
    // anything is checked.
    shadowOf(getMainLooper()).idle();
    assertSame(newest, shadowOf(service).getLastForegroundNotification());
    assertSame(newest, controller.notificationState.notification);
    assertEquals(ForegroundState.STARTED, controller.state);
    assertFalse(shadowOf(service).isStoppedBySelf());
  }

  @Test
  public void restartWithoutAnIntentStopsTheServiceOnlyWhenStopped() {
    // A null intent is what a sticky restart delivers; with the controller not STARTED, the
    // service stops itself with that same start id 3.
    service.onStartCommand(null, 0, 3);
    assertTrue(shadowOf(service).isStoppedBySelf());
    assertEquals(3, shadowOf(service).getStopSelfId());

    ForegroundTaskListener$ForegroundService running =
        Robolectric.buildService(ForegroundTaskListener$ForegroundService.class).create().get();
    // The state is set on the controller taken for the first service; the second service reading
    // it as STARTED shows that both services use the same controller.
    controller.state = ForegroundState.STARTED;
    running.onStartCommand(null, 0, 4);
    assertFalse(shadowOf(running).isStoppedBySelf());
  }
}
