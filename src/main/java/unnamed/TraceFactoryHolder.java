/*
 * Shares one kind 4 ComponentSupplier, whose get() builds a config with level 3.
 */
package unnamed;

public final class TraceFactoryHolder {

    public static final ComponentSupplier INSTANCE = new ComponentSupplier(4);
}
