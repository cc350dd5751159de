package unnamed;

import java.util.Collections;

/**
 * The process's assisted-connection configuration, set once at startup. DEFAULT, with no
 * assistants and the platform's socket factory, is the fallback and the lock.
 */
public final class AssistedConnectionUtility {
    public static final AssistedConnectionUtility DEFAULT =
            new AssistedConnectionUtility(new EntryConfig(Collections.emptySet(), () -> null));
    public static AssistedConnectionUtility instance;

    public final EntryConfig config;

    public AssistedConnectionUtility(EntryConfig config) {
        this.config = config;
    }
}
