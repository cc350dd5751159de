package unnamed;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Provider;

/**
 * A set of entries. At startup it collects the lifecycle callbacks to install; as the assisted
 * connection configuration it holds the connection assistants and the socket-factory provider.
 */
public final class FlagNamespace {
    public final Object entries;
    public final Provider provider;

    /** An empty, growable set; the argument only selects this constructor. */
    public FlagNamespace(byte[] unused) {
        this.entries = new HashSet();
        this.provider = null;
    }

    public FlagNamespace(Set entries, Provider provider) {
        this.entries = entries;
        this.provider = provider;
    }
}
