// Stand-in for the barhopper barcode library: the options of one recognition. They have no
// ZXing counterpart in BarcodeDecoder and are ignored.
package com.google.android.libraries.barhopper;

public final class RecognitionOptions {
  public void setBarcodeFormats(int barcodeFormats) {}

  public void setOutputUnrecognizedBarcodes(boolean value) {}

  public void setUseQrMobilenetV3(boolean value) {}

  public void setEnableQrAlignmentGrid(boolean value) {}

  public void setEnableUseKeypointAsFinderPattern(boolean value) {}

  public void setUseSimplifiedIou(boolean value) {}

  public void setAllowDecodingWithoutDetectionModel(boolean value) {}

  public void setMultiScaleDecodingOptions(MultiScaleDecodingOptions options) {}

  public void setMultiScaleDetectionOptions(MultiScaleDetectionOptions options) {}
}
