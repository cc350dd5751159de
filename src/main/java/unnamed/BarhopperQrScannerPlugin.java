package unnamed;

import com.google.android.libraries.barhopper.BarcodeDecoder;
import com.google.android.libraries.barhopper.RecognitionOptions;

import com.google.common.collect.ImmutableList;

import com.google.zxing.Result;

import java.nio.ByteBuffer;

/**
 * The QR scanner plugin as MainActivity registers it: QrScannerPlugin with the barcode decoder.
 * MainActivity registers plugins in the order of their packages, and the scanner's sorts at this
 * slot.
 */
public final class BarhopperQrScannerPlugin extends QrScannerPlugin {

  @Override
  public ImmutableList decodeFrame(int width, int height, byte[] bytes, RecognitionOptions options) {
    return toBarcodes(BarcodeDecoder.recognize(width, height, bytes, options));
  }

  @Override
  public ImmutableList decodeBuffer(
      int width, int height, ByteBuffer buffer, int rowStride, RecognitionOptions options) {
    return toBarcodes(BarcodeDecoder.recognize(width, height, buffer, rowStride, options));
  }

  /** The alternate decoder gets no image, so it finds nothing. */
  @Override
  public ImmutableList decodeAlternate() {
    return ImmutableList.of();
  }

  private static ImmutableList toBarcodes(Result[] results) {
    Object[] barcodes = new Object[results.length];
    for (int i = 0; i < results.length; i++) {
      barcodes[i] = Barcode.decoded(results[i].getText(), results[i].getBarcodeFormat().name());
    }
    return ImmutableList.copyOf(barcodes);
  }
}
