/*
 * Hands camera frames from an ImageReader to a frame consumer on the camera's handler, allowing at
 * most one frame in flight at a time.
 */
package unnamed;

import android.media.Image;
import android.media.ImageReader;

public final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
    public final Camera2Controller camera;
    public final ActivityWindowHost frameConsumer;

    public ImageAvailableListener(Camera2Controller camera, ActivityWindowHost frameConsumer) {
        this.camera = camera;
        this.frameConsumer = frameConsumer;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        Image image = imageReader.acquireLatestImage();
        synchronized (camera.lock) {
            if (image != null) {
                // getAndSet claims the in-flight flag atomically; a frame that arrives while the
                // flag is already set, or while the handler is null, is closed and dropped.
                if (camera.handler != null && !camera.imageInFlight.getAndSet(true)) {
                    camera.handler.post(new CallbackTask(camera, frameConsumer, image, 0, (char[]) null));
                    return;
                } else {
                    image.close();
                    return;
                }
            }
        }
    }
}
