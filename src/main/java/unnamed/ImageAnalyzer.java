/*
 * The per-frame scanning contract; implementations report results through the given sink instead
 * of returning them.
 */
package unnamed;

import android.media.Image;

/** Scans one camera frame and sends what it finds to the sink. */
public interface ImageAnalyzer {
  void processImage(Image image, BarcodeStreamSink streamSink);
}
