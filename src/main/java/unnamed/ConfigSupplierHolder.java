package unnamed;

public final class ConfigSupplierHolder {

    /**
     * Kind 6 builds a cache config with enabled set to true.
     */
    public static final fud INSTANCE = new ComponentSupplier(6);
}
