/*
 * Holds a Camera2Controller, an ImageReader and an ActivityWindowHost in final fields set once by
 * the constructor, keeping the three together as an ImageStreamCallback.
 */
package unnamed;

import android.media.ImageReader;

public final class ImageReaderHolder implements ImageStreamCallback {

    public final Camera2Controller camera;
    public final ImageReader imageReader;
    public final ActivityWindowHost imageProcessor;

    public ImageReaderHolder(Camera2Controller camera, ImageReader imageReader, ActivityWindowHost imageProcessor) {
        this.camera = camera;
        this.imageReader = imageReader;
        this.imageProcessor = imageProcessor;
    }
}
