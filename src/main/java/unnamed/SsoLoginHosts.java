package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * The corp login hosts whose redirects start the SSO exchange. The list is hidden from this tree,
 * so none is known here and the exchange never starts.
 */
public final class SsoLoginHosts {
    public static final Set<String> HOSTS = Collections.emptySet();

    private SsoLoginHosts() {}
}
