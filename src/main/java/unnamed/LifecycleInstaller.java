/*
 * Takes the entries collected in an EntryConfig and registers each one with the application as
 * activity lifecycle callbacks.
 */
package unnamed;

import android.app.Application;

/** Registers the collected activity lifecycle callbacks with the application. */
public final class LifecycleInstaller {
    private final EntryConfig callbacks;

    public LifecycleInstaller(EntryConfig callbacks) {
        this.callbacks = callbacks;
    }

    public final void install(Application application) {
        // Every entry is cast, so an entry that is not a lifecycle callback throws
        // ClassCastException; an empty set registers nothing.
        for (Object callback : (Iterable) callbacks.entries) {
            application.registerActivityLifecycleCallbacks(
                    (Application.ActivityLifecycleCallbacks) callback);
        }
    }
}
