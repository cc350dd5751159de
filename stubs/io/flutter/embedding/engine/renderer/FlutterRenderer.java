// Stand-in for the Flutter embedding: the engine's texture registry and its drawing surface.
// The surface is the placeholder view that FlutterActivity shows.
package io.flutter.embedding.engine.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.View;
import io.flutter.view.TextureRegistry;
import java.util.concurrent.atomic.AtomicLong;

public final class FlutterRenderer implements TextureRegistry {
  private final AtomicLong nextTextureId = new AtomicLong();
  private View surface;

  public void attachToSurface(View surface) {
    this.surface = surface;
  }

  @Override
  public SurfaceTextureEntry createSurfaceTexture() {
    long id = nextTextureId.getAndIncrement();
    SurfaceTexture texture = new SurfaceTexture((int) id);
    return new SurfaceTextureEntry() {
      @Override
      public SurfaceTexture surfaceTexture() {
        return texture;
      }

      @Override
      public long id() {
        return id;
      }

      @Override
      public void release() {
        // The Flutter embedding also unregisters the texture from the engine.
        texture.release();
      }
    };
  }

  /** What the surface shows now; a 1x1 bitmap when nothing is shown. */
  public Bitmap getBitmap() {
    // Draws the attached view; the Flutter embedding reads back the engine's frame.
    int width = surface == null ? 0 : surface.getWidth();
    int height = surface == null ? 0 : surface.getHeight();
    Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1),
        Bitmap.Config.ARGB_8888);
    if (width > 0 && height > 0) {
      surface.draw(new Canvas(bitmap));
    }
    return bitmap;
  }
}
