// Stand-in for CameraX: a preview's request for a surface of a resolution.
package unnamed;

import android.util.Size;
import android.view.Surface;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * supplySurface is empty; its listener never runs.
 */
public final class PreviewSurfaceRequest {
  public Size resolution;

  /** The surface is used until the preview no longer needs it; then the listener is told. */
  public void supplySurface(Surface surface, Executor executor, Consumer<Object> resultListener) {}
}
