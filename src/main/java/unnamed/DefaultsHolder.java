/*
 * Holds one shared ComponentSupplier of kind 7, made at class load.
 */
package unnamed;

public final class DefaultsHolder {

    /**
     * Kind 7 builds a new ActivityHolderFactory(0) per call.
     */
    public static final Object INSTANCE = new ComponentSupplier(7);
}
