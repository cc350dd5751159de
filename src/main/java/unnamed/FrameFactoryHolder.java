/*
 * Shares one kind 3 ComponentSupplier, whose get() builds an enabled, sampled event config.
 */
package unnamed;

public final class FrameFactoryHolder {

    public static final ComponentSupplier INSTANCE = new ComponentSupplier(3);
}
