/*
 * Holds a shared 16:9 Rational for aspect ratio comparisons.
 */
package unnamed;

import android.util.Rational;

public final class AspectRatioConstants {
    public static final Rational aspectRatio16x9 = new Rational(16, 9);
}
