package unnamed;

import com.google.android.libraries.barhopper.BarcodeDecoder;
import com.google.android.libraries.barhopper.RecognitionOptions;
import com.google.zxing.Result;

import java.nio.ByteBuffer;

/**
 * The QR scanner plugin as MainActivity registers it: QrScannerPlugin with the barcode decoder.
 * MainActivity registers plugins in the order of their packages, and the scanner's sorts at this
 * slot.
 */
public final class BarhopperQrScannerPlugin extends QrScannerPlugin {

  @Override
  public Metadata decodeFrame(int width, int height, byte[] bytes, RecognitionOptions options) {
    return toBarcodes(BarcodeDecoder.recognize(width, height, bytes, options));
  }

  @Override
  public Metadata decodeBuffer(
      int width, int height, ByteBuffer buffer, int rowStride, RecognitionOptions options) {
    return toBarcodes(BarcodeDecoder.recognize(width, height, buffer, rowStride, options));
  }

  /** The alternate decoder gets no image, so it finds nothing. */
  @Override
  public Metadata decodeAlternate() {
    return new RegularMetadata(new Object[0], 0);
  }

  private static Metadata toBarcodes(Result[] results) {
    Object[] barcodes = new Object[results.length];
    for (int i = 0; i < results.length; i++) {
      barcodes[i] = Barcode.decoded(results[i].getText(), results[i].getBarcodeFormat().name());
    }
    return new RegularMetadata(barcodes, barcodes.length);
  }
}
