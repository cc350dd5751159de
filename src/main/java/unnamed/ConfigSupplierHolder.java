/*
 * Holds one shared ComponentSupplier of kind 6, made once when the class loads.
 */
package unnamed;

import dagger.internal.Provider;

public final class ConfigSupplierHolder {

    /**
     * Kind 6 builds a cache config with enabled set to true.
     */
    public static final Provider INSTANCE = new ComponentSupplier(6);
}
