package unnamed;

/**
 * Its INSTANCE is the object every *Source alias in PrimesComponent holds.
 */
public final class DefaultSourceHolder {

    public static final fud INSTANCE;
    static {
        INSTANCE = fuc.b(emt.a);
    }
}
