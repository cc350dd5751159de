package unnamed;

public final class Placeholders {

    /**
     * Kind 8 takes no case of its own, so a() returns Boolean.TRUE.
     */
    public static final fud INSTANCE = new ComponentSupplier(8);
}
