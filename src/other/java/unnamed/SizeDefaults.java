/*
 * Shared fallback size of 320x240 and one reusable size comparator.
 */
package unnamed;

import android.util.Size;

import java.util.Comparator;

public final class SizeDefaults {
    public static final Size defaultSize = new Size(320, 240);
    public static final Comparator sizeComparator = new SizeComparator();
}
