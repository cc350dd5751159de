/*
 * Runs as a started service that holds the foreground notification for the controller returned by
 * ForegroundTaskPlugin.getController. Each start command takes the controller's lock. It then
 * either stops a stopped controller or records this service, its startId and STARTED, and calls
 * startForeground. With no queued tasks, it uses the intent's fallback notification and schedules
 * tasks; otherwise it uses a notification recomputed from the controller's state.
 */
package com.google.android.flutter.plugins.foregroundtask;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.ForegroundState;
import unnamed.ForegroundTaskController;
import unnamed.ForegroundTaskPlugin;

/**
 * A started (Android) {@link Service} that shows the foreground notification and follows the
 * state of the {@link ForegroundTaskController}.
 */
public class ForegroundTaskListener$ForegroundService extends Service {

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        ForegroundTaskController controller =
                ForegroundTaskPlugin.getController(getApplicationContext());

        synchronized (controller.lock) {
            if (intent == null) {
                // Without an intent, stop only if the controller is already stopped.
                if (controller.state == ForegroundState.STOPPED) {
                    stopSelf(startId);
                }
            } else {
                controller.service = this;
                controller.startId = startId;
                controller.state = ForegroundState.STARTED;

                if (controller.tasks.isEmpty()) {
                    Notification notification = intent.getParcelableExtra("fallback_notification");
                    controller.startForeground(this, notification);
                    controller.scheduleTasks();
                } else {
                    controller.notificationState =
                            controller.updateState(controller.notificationState);
                    controller.startForeground(this, controller.notificationState.notification);
                }
            }
            // START_NOT_STICKY: if the process is killed, the system does not recreate the service
            // until another start call arrives.
            return START_NOT_STICKY;
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service is reached only through start commands.
        return null;
    }
}
