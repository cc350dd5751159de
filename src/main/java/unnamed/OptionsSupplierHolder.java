/*
 * Holds one shared ComponentSupplier of kind 5, made when the class loads.
 */
package unnamed;

import dagger.internal.Provider;

public final class OptionsSupplierHolder {

    /**
     * Kind 5 builds a timer config with interval set to 3.
     */
    public static final Provider INSTANCE = new ComponentSupplier(5);
}
