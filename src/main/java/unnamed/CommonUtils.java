/*
 * Static text helpers, with a private constructor so no instance can be made.
 */
package unnamed;

/**
 * Small helpers shared by the audio classes.
 */
public final class CommonUtils {
    private CommonUtils() {}

    /** The prefix followed by the throwable's message ("null" when it has none). */
    public static String errorMessage(Throwable e, String prefix) {
        // Plain concatenation, so a prefix needs its own trailing space, as in "Error: ".
        return prefix + e.getMessage();
    }
}
