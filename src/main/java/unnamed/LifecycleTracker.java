/*
 * Keeps a reference to the resumed activity: it is set on resume and cleared on pause or destroy.
 * The atomic reference lets any thread read it without a lock. The other lifecycle callbacks do
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

/** Tracks the resumed activity, so SSO knows whether it may ask the user anything. */
public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final AtomicReference<Activity> activity = new AtomicReference<>();

    @Override
    public final void onActivityResumed(Activity resumed) {
        activity.set(resumed);
    }

    @Override
    public final void onActivityPaused(Activity paused) {
        // compareAndSet clears the reference only while the paused activity is still the stored
        // one. For example, a late pause of A that arrives after B resumed leaves B in place.
        activity.compareAndSet(paused, null);
    }

    @Override
    public final void onActivityDestroyed(Activity destroyed) {
        // The same guard on destroy clears an activity that is still stored at that point.
        activity.compareAndSet(destroyed, null);
    }

    @Override
    public final void onActivityCreated(Activity created, Bundle savedInstanceState) {}

    @Override
    public final void onActivityStarted(Activity started) {}

    @Override
    public final void onActivityStopped(Activity stopped) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
