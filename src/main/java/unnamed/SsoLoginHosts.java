/*
 * Holds one immutable empty host set, and the private constructor keeps the class from being
 * instantiated.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * The corp login hosts whose redirects start the SSO exchange. None is known here, so the
 * exchange never starts.
 */
public final class SsoLoginHosts {
    public static final Set<String> HOSTS = Collections.emptySet();

    private SsoLoginHosts() {}
}
