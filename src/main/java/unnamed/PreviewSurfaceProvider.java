package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class PreviewSurfaceProvider implements SurfaceRequestHandler
{
    public final CameraXController camera;

    public PreviewSurfaceProvider(CameraXController cameraxController)
    {
        this.camera = cameraxController;
    }

    @Override
    public final void provideSurface(final PreviewSurfaceRequest pPreviewRequest)
    {
        // previewSize is stored first because the texture is sized from it here, and it is read
        // again when the open camera reports its preview size.
        camera.previewSize = pPreviewRequest.resolution;

        final SurfaceTexture surfaceTexture = camera.textureEntry.surfaceTexture();
        surfaceTexture.setDefaultBufferSize(camera.previewSize.getWidth(), camera.previewSize.getHeight());

        final Surface surface = new Surface(surfaceTexture);

        pPreviewRequest.supplySurface(surface, SameThreadExecutor.INSTANCE, new IndexedAction(surface, 14));
    }
}
