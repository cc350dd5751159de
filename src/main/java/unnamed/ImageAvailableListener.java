package unnamed;

import android.media.Image;
import android.media.ImageReader;

public final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
    public final Camera2Controller camera;
    public final ActivityWindowHost callback;

    public ImageAvailableListener(Camera2Controller camera, ActivityWindowHost callback) {
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        Camera2Controller camera = this.camera;
        ActivityWindowHost callback = this.callback;
        Object lock = camera.lock;
        // acquireLatestImage drops older queued images and may return null. It is taken before the
        // lock so the reader is drained either way.
        Image image = imageReader.acquireLatestImage();
        synchronized (lock) {
            if (image != null) {
                // getAndSet(true) hands over only the first image. The posted task then owns it.
                if (camera.handler != null && !camera.imageInFlight.getAndSet(true)) {
                    camera.handler.post(new CallbackTask(camera, callback, image, 0, (char[]) null));
                    return;
                } else {
                    // Images not handed over are closed at once so the reader does not run out of
                    // buffers.
                    image.close();
                    return;
                }
            }
        }
    }
}
