/*
 * Tracks the display rotation for a camera while started. start registers a ConfigChangeReceiver
 * for configuration-change broadcasts and runs it once to record the initial rotation, then
 * enables the orientation listener. stop undoes both steps, so calls must come in start/stop
 * pairs.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

final class OrientationTracker {
    private final Activity activity;
    final BroadcastReceiver receiver;
    final OrientationEventListener orientationListener;
    /**
     * -1 is not a value currentRotation returns, so the first check always sees a change.
     */
    int lastRotation = -1;
    private static final IntentFilter configFilter =
            new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED);

    public OrientationTracker(Activity activity, CameraOps listener) {
        this.activity = activity;
        this.receiver = new ConfigChangeReceiver(this, listener);
        this.orientationListener = new OrientationListener(activity.getApplicationContext());
    }

    final int currentRotation() {
        // Maps the display rotation to negative degrees; for example, ROTATION_270 gives -270.
        int rotation = ((WindowManager)this.activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int result;
        switch(rotation) {
            case Surface.ROTATION_90:
                result = -90;
                break;
            case Surface.ROTATION_180:
                result = -180;
                break;
            case Surface.ROTATION_270:
                result = -270;
                break;
            case Surface.ROTATION_0:
                result = 0;
                break;
            default:
                // Any value outside the four Surface constants is treated as 0.
                result = 0;
        }

        return result;
    }

    final void start() {
        activity.registerReceiver(receiver, configFilter);
        // Called directly with a null intent; it records the initial rotation and notifies
        // ORIENTATION_CHANGED once, because lastRotation is still -1.
        receiver.onReceive(activity, null);
        this.orientationListener.enable();
    }

    final void stop() {
        // Android's unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so stop must follow start.
        this.activity.unregisterReceiver(this.receiver);
        this.orientationListener.disable();
    }
}
