/*
 * compressToJpeg reads the first width*height bytes of the YUV data as grey pixels in row order.
 * Chroma is dropped, so the JPEG is greyscale, and the data's row stride is taken to be the
 * rectangle's width.
 */
package com.google.android.apps.cloud.sparkmobile;

import android.graphics.Rect;
import android.graphics.YuvImage;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import javax.imageio.ImageIO;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stands in for the device's JPEG encoder: Android's is native, which Robolectric lacks. This one
 * encodes the luma. The camera test and the start program use it.
 */
@Implements(YuvImage.class)
public class ShadowJpegYuvImage {
  @RealObject private YuvImage real;

  @Implementation
  protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream)
      throws IOException {
    BufferedImage image = new BufferedImage(
        rectangle.width(), rectangle.height(), BufferedImage.TYPE_BYTE_GRAY);
    image.getRaster().setDataElements(0, 0, rectangle.width(), rectangle.height(),
        Arrays.copyOf(real.getYuvData(), rectangle.width() * rectangle.height()));
    // The result is ImageIO's, which is false when no writer handles the format.
    return ImageIO.write(image, "jpg", stream);
  }
}
