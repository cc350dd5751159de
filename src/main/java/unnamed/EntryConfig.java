/*
 * Pairs an entries collection with an optional provider; the no-argument form starts an empty,
 * mutable HashSet and no provider, ready for startup code to fill.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Provider;

/**
 * A set of entries. At startup it collects the lifecycle callbacks to install; as the assisted
 * connection configuration it holds the connection assistants and the socket-factory provider.
 */
public final class EntryConfig {
    /**
     * Typed as Object, so readers cast it; LifecycleInstaller iterates it as an Iterable.
     */
    public final Object entries;
    /**
     * Null when built with the no-argument constructor.
     */
    public final Provider provider;

    /** An empty, growable set. */
    public EntryConfig() {
        this.entries = new HashSet();
        this.provider = null;
    }

    /**
     * Keeps the given set itself rather than a copy, so later changes to it show through entries.
     */
    public EntryConfig(Set entries, Provider provider) {
        this.entries = entries;
        this.provider = provider;
    }
}
