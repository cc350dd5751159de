// Stand-in for the barhopper barcode library: finds and decodes the barcodes of a grey image with
// ZXing. The meaning of the formats mask's bits is not known here, so every format that ZXing
// reads is looked for.
package com.google.android.libraries.barhopper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import java.nio.ByteBuffer;
import java.util.Map;

public final class BarcodeDecoder {
  private BarcodeDecoder() {}

  /** The barcodes in a width x height image whose first width * height bytes are luma. */
  public static Result[] recognize(int width, int height, byte[] luma, RecognitionOptions options) {
    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
        new PlanarYUVLuminanceSource(luma, width, height, 0, 0, width, height, false)));
    try {
      return new GenericMultipleBarcodeReader(new MultiFormatReader())
          .decodeMultiple(bitmap, Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE));
    } catch (NotFoundException e) {
      return new Result[0];
    }
  }

  /** The same for a luma plane whose rows are rowStride bytes apart. */
  public static Result[] recognize(
      int width, int height, ByteBuffer plane, int rowStride, RecognitionOptions options) {
    byte[] luma = new byte[width * height];
    ByteBuffer rows = plane.duplicate();
    for (int row = 0; row < height; row++) {
      rows.position(row * rowStride);
      rows.get(luma, row * width, width);
    }
    return recognize(width, height, luma, options);
  }
}
