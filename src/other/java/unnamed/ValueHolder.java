/*
 * Wraps a single HeldValue in a final field behind the ValueHolder2 interface.
 */
package unnamed;

public final class ValueHolder implements ValueHolder2 {
    public final HeldValue value;

    public ValueHolder(HeldValue value) {
        this.value = value;
    }
}
