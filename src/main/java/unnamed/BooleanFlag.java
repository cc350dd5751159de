package unnamed;

public final class BooleanFlag implements Toggle {
    public static final BooleanFlag ZERO = new BooleanFlag(0);
    public static final BooleanFlag ONE = new BooleanFlag(1);
    private final int value;

    private BooleanFlag(int value) {
        this.value = value;
    }

    @Override
    public final boolean isEnabled() {
        // Only ZERO reports enabled; ONE is disabled, whatever the names suggest.
        return value == 0;
    }
}
