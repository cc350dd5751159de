/*
 * A Function whose mapping is fixed by kind: kind 2 wraps the value in a new ModuleItem, and any
 * other kind throws IllegalArgumentException when it is applied.
 */
package unnamed;

import java.util.function.Function;

/** Mapping functions, picked by kind. */
public final class MappingFunction implements Function {
    private final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 2:
                // A module key becomes its module.
                return new ModuleItem(value);
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
