/*
 * Shares one kind 2 ComponentSupplier, whose get() builds an enabled config.
 */
package unnamed;

public final class BuilderFactoryHolder {

    public static final ComponentSupplier INSTANCE = new ComponentSupplier(2);
}
