package unnamed;

public final class ConfigSourceHolder {
    /**
     * Kind 0, so each get() call returns a new DefaultValueSupplier.
     */
    public final static ComponentSupplier INSTANCE = new ComponentSupplier(0);
}
