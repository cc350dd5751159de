// Stand-in for the barhopper barcode library: detection at extra scales (kept only; ZXing detects
// at the image's own scale).
package com.google.android.libraries.barhopper;

public final class MultiScaleDetectionOptions {
  float[] extraScales;

  public void setExtraScales(float[] extraScales) {
    this.extraScales = extraScales;
  }
}
