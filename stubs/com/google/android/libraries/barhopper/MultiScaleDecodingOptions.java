// Stand-in for the barhopper barcode library: decoding at extra scales (ignored; ZXing decodes at
// the image's own scale).
package com.google.android.libraries.barhopper;

public final class MultiScaleDecodingOptions {
  public void setExtraScales(float[] extraScales) {}

  public void setMinimumDetectedDimension(int minimumDetectedDimension) {}

  public void setSkipProcessingIfBarcodeFound(boolean value) {}
}
