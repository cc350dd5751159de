package unnamed;

public final class OptionsSupplierHolder {

    /**
     * Kind 5 builds a timer config with interval set to 3.
     */
    public static final fud INSTANCE = new ComponentSupplier(5);
}
