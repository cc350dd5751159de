package unnamed;

/**
 * Supplies ComponentSupplier kind 1, which builds a new PrimesFeatureFlags(0) per call.
 */
public final class FeatureFlagHolder {

    public static final ComponentSupplier INSTANCE;
    static {
        INSTANCE = new ComponentSupplier(1);
    }
}
