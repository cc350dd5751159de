package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Small helpers shared by the audio classes.
 */
public final class CommonUtils {
    private CommonUtils() {}

    /** Sets update only if the reference holds expect (by identity); true when it did. */
    public static boolean compareAndSet(AtomicReference ref, Object expect, Object update) {
        return ref.compareAndSet(expect, update);
    }

    /** The prefix followed by the throwable's message ("null" when it has none). */
    public static String errorMessage(Throwable e, String prefix) {
        return prefix.concat(String.valueOf(e.getMessage()));
    }
}
