// Stand-in for the barhopper barcode library: detection at extra scales (ignored; ZXing detects at
// the image's own scale).
package com.google.android.libraries.barhopper;

public final class MultiScaleDetectionOptions {
  public void setExtraScales(float[] extraScales) {}
}
