/*
 * An immutable wrapper for the notification to show; null means no task wants one, which is the
 * controller's starting state.
 */
package unnamed;

import android.app.Notification;

/** The notification that the foreground service shows for the tasks. */
public final class ForegroundNotificationState {
  public final Notification notification;

  public ForegroundNotificationState(Notification notification) {
    this.notification = notification;
  }
}
