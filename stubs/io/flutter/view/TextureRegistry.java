// Stand-in for the Flutter embedding: textures that the host draws into and Flutter shows.
package io.flutter.view;

import android.graphics.SurfaceTexture;

public interface TextureRegistry {
  SurfaceTextureEntry createSurfaceTexture();

  interface SurfaceTextureEntry {
    SurfaceTexture surfaceTexture();

    long id();

    void release();
  }
}
