/*
 * A process-wide holder of the application and its LifecycleTracker. Startup assigns instance, and
 * get returns it or fails if that has not happened yet.
 */
package unnamed;

import android.app.Application;

/** The process's application and its activity tracker, set once at startup. */
public final class LifecycleUtility {
    public static final Object LOCK = new Object();
    public static LifecycleUtility instance;

    public final LifecycleTracker tracker;
    public final Application application;

    public LifecycleUtility(LifecycleTracker tracker, Application application) {
        this.tracker = tracker;
        this.application = application;
    }

    public static LifecycleUtility get() {
        // Reads under LOCK, so a write made under the same lock on another thread is seen here.
        synchronized (LOCK) {
            if (instance == null) {
                // A call made before startup throws instead of returning null.
                throw new IllegalStateException("LifecycleUtility singleton not initialized");
            }
            return instance;
        }
    }
}
