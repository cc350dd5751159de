// Stand-in for androidx.lifecycle: LifecycleOwner.
package unnamed;

/**
 * Declares no getLifecycle().
 */
public interface LifecycleHost {}
