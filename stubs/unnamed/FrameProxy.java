// Stand-in for CameraX: ImageProxy, one analysis frame.
package unnamed;

import android.media.Image;

public interface FrameProxy {
  Image getImage();

  void close();
}
