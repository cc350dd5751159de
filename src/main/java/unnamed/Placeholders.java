/*
 * Holds one shared ComponentSupplier of kind 8, made once when the class loads.
 */
package unnamed;

import dagger.internal.Provider;

public final class Placeholders {

    /**
     * Kind 8 takes no case of its own, so get() returns Boolean.TRUE.
     */
    public static final Provider INSTANCE = new ComponentSupplier(8);
}
