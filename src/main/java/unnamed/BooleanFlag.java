/*
 * Offers two fixed Toggle instances; isEnabled reports true only for ENABLED.
 */
package unnamed;

public final class BooleanFlag implements Toggle {
    public static final BooleanFlag ENABLED = new BooleanFlag(0);
    public static final BooleanFlag DISABLED = new BooleanFlag(1);
    private final int value;

    /**
     * Private, so ENABLED and DISABLED are the only instances.
     */
    private BooleanFlag(int value) {
        this.value = value;
    }

    @Override
    public final boolean isEnabled() {
        return value == 0;
    }
}
