package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ConfigChangeReceiver extends BroadcastReceiver {
    final CameraOps listener;
    final OrientationTracker monitor ;
    public ConfigChangeReceiver(OrientationTracker tracker, CameraOps cameraOps) {
        listener = cameraOps;
        monitor = tracker;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        OrientationTracker orientationTracker = monitor;
        int currentRotation = orientationTracker.currentRotation();
        // A notification is sent only when the rotation differs from the last one seen, so
        // configuration broadcasts with no turn stay silent.
        if (currentRotation != orientationTracker.lastRotation) {
            listener.notifyStateChanged(CameraEvent.ORIENTATION_CHANGED, null);
            orientationTracker.lastRotation = currentRotation;
        }
    }
}
