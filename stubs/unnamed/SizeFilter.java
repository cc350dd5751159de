// Stand-in for CameraX: a resolution filter that prefers one size.
package unnamed;

import android.util.Size;

public final class SizeFilter {
  public SizeFilter(Size size) {}
}
