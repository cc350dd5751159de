/*
 * Answers a preview surface request by wrapping the controller's texture in a Surface of the
 * requested resolution.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.common.util.concurrent.MoreExecutors;

public final class PreviewSurfaceProvider implements SurfaceRequestHandler
{
    public final CameraXController camera;

    public PreviewSurfaceProvider(CameraXController camera)
    {
        this.camera = camera;
    }

    @Override
    public final void provideSurface(final PreviewSurfaceRequest request)
    {
        // Stored so the state observer can report this size when the camera opens.
        camera.previewSize = request.resolution;

        final SurfaceTexture surfaceTexture = camera.textureEntry.surfaceTexture();
        // Matches the texture's buffer size to the requested resolution before the Surface wraps
        // it.
        surfaceTexture.setDefaultBufferSize(camera.previewSize.getWidth(), camera.previewSize.getHeight());

        final Surface surface = new Surface(surfaceTexture);

        request.supplySurface(surface, MoreExecutors.directExecutor(), new IndexedAction(surface, 14));
    }
}
