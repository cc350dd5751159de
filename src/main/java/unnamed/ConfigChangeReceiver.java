/*
 * On each configuration-change broadcast, compares the tracker's current display rotation with the
 * last one it recorded. Only when they differ does it notify the camera of ORIENTATION_CHANGED and
 * store the new value.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ConfigChangeReceiver extends BroadcastReceiver {
    final CameraOps camera;
    final OrientationTracker tracker;
    public ConfigChangeReceiver(OrientationTracker tracker, CameraOps camera) {
        this.camera = camera;
        this.tracker = tracker;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int currentRotation = tracker.currentRotation();
        // lastRotation starts at -1, which currentRotation never returns, so the first broadcast
        // always notifies.
        if (currentRotation != tracker.lastRotation) {
            camera.notifyStateChanged(CameraEvent.ORIENTATION_CHANGED, null);
            tracker.lastRotation = currentRotation;
        }
    }
}
