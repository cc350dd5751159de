package unnamed;

import java.util.Collections;

/**
 * The process's assisted-connection configuration, set once at startup. DEFAULT, with no
 * assistants and the platform's socket factory, is the fallback and the lock.
 */
public final class AssistedConnectionUtility {
    public static final AssistedConnectionUtility DEFAULT =
            new AssistedConnectionUtility(new FlagNamespace(Collections.emptySet(), () -> null));
    public static AssistedConnectionUtility instance;

    public final FlagNamespace flags;

    public AssistedConnectionUtility(FlagNamespace flags) {
        this.flags = flags;
    }
}
