/*
 * Gathers connection assistants and a socket-factory provider, then builds an
 * AssistedConnectionUtility from them.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Provider;

/** Collects the connection assistants and the socket-factory provider. */
public final class AssistedConnectionBuilder {
    public Provider certificateProvider;
    public final Object assistants = new LinkedHashSet();

    public final AssistedConnectionUtility build() {
        // Copies the assistants, keeping insertion order, so later additions leave this build
        // unchanged.
        return new AssistedConnectionUtility(
                new EntryConfig(new LinkedHashSet((Set) assistants), certificateProvider));
    }
}
