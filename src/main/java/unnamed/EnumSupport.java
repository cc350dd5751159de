package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Enum helpers run from the enums' static initializers.
 */
public final class EnumSupport {
    private EnumSupport() {}

    /** The constants as a list; callers ignore it. */
    public static List register(Enum[] entries) {
        return Arrays.asList(entries);
    }
}
