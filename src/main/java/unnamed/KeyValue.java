package unnamed;

/**
 * An immutable pair, used for one entry of a map being built.
 */
public final class KeyValue {
    public final Object first;
    public final Object second;

    public KeyValue(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
