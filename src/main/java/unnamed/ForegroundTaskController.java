/*
 * Tracks the running tasks and their notifications, and works out which notification the
 * foreground service shows. updateState takes the notification of the most recently added task and
 * reuses the previous state object when nothing changed, so callers can detect "no change" by
 * reference. The same fixed id is passed to every startForeground call.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The foreground work of the process: the running tasks, each with the notification it wants
 * shown, and the service that keeps the process in the foreground while any task runs. Fields are
 * read and written under {@link #lock}.
 */
public final class ForegroundTaskController {
  /**
   * A fixed id, so each startForeground call replaces the same notification instead of adding
   * another.
   */
  private static final int NOTIFICATION_ID = 1;

  public final Object lock = new Object();
  public ForegroundState state = ForegroundState.STOPPED;
  public Service service;
  public int startId;
  /** The running tasks' notifications by task id, oldest first. */
  public final Map<String, Notification> tasks = new LinkedHashMap<>();
  /**
   * Starts with no notification, which matches the empty task map.
   */
  public ForegroundNotificationState notificationState = new ForegroundNotificationState(null);

  public void startForeground(Service service, Notification notification) {
    service.startForeground(NOTIFICATION_ID, notification);
  }

  /**
   * Schedules the tasks. The service calls it when it starts with none, and nothing in this
   * program adds a task (the plugin opens no channel), so there is nothing to schedule.
   */
  public void scheduleTasks() {}

  /** The state for the newest task's notification; the given one if it shows that already. */
  public ForegroundNotificationState updateState(ForegroundNotificationState previous) {
    // The loop ends on the last value because a LinkedHashMap iterates in insertion order. For
    // example, tasks a then b give b's notification, and no tasks leave newest null.
    Notification newest = null;
    for (Notification notification : tasks.values()) {
      newest = notification;
    }
    // Compared by reference: the same notification object keeps the previous state, so a caller
    // can test with == whether anything needs to change.
    return previous.notification == newest ? previous : new ForegroundNotificationState(newest);
  }
}
