package unnamed;

import java.util.List;

/**
 * Array helpers.
 */
public final class ArrayUtils {
    private ArrayUtils() {}

    /** The same as EnumSupport.register: the constants as a list; callers ignore it. */
    public static List wrap(Enum[] entries) {
        return EnumSupport.register(entries);
    }
}
