// Stand-in for the barhopper barcode library: decoding at extra scales (kept only; ZXing decodes
// at the image's own scale).
package com.google.android.libraries.barhopper;

public final class MultiScaleDecodingOptions {
  float[] extraScales;
  int minimumDetectedDimension;
  boolean skipProcessingIfBarcodeFound;

  public void setExtraScales(float[] extraScales) {
    this.extraScales = extraScales;
  }

  public void setMinimumDetectedDimension(int minimumDetectedDimension) {
    this.minimumDetectedDimension = minimumDetectedDimension;
  }

  public void setSkipProcessingIfBarcodeFound(boolean value) {
    this.skipProcessingIfBarcodeFound = value;
  }
}
