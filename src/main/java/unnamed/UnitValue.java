package unnamed;

/**
 * The one value of blocks that return nothing.
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {}
}
