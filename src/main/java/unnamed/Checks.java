package unnamed;

import java.util.Objects;

/**
 * Argument and equality checks.
 */
public final class Checks {
    private Checks() {}

    /** Null-safe equals. */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
