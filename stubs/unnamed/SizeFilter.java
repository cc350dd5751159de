// Stand-in for CameraX: a resolution filter that prefers one size.
package unnamed;

import android.util.Size;

public final class SizeFilter {
  final Size size;

  public SizeFilter(Size size) {
    this.size = size;
  }
}
