// Stand-in for the barhopper barcode library: the options of one recognition. They have no
// ZXing counterpart in BarcodeDecoder and are kept only.
package com.google.android.libraries.barhopper;

public final class RecognitionOptions {
  int barcodeFormats;
  boolean outputUnrecognizedBarcodes;
  boolean useQrMobilenetV3;
  boolean enableQrAlignmentGrid;
  boolean enableUseKeypointAsFinderPattern;
  boolean useSimplifiedIou;
  boolean allowDecodingWithoutDetectionModel;
  MultiScaleDecodingOptions multiScaleDecodingOptions;
  MultiScaleDetectionOptions multiScaleDetectionOptions;

  public void setBarcodeFormats(int barcodeFormats) {
    this.barcodeFormats = barcodeFormats;
  }

  public void setOutputUnrecognizedBarcodes(boolean value) {
    this.outputUnrecognizedBarcodes = value;
  }

  public void setUseQrMobilenetV3(boolean value) {
    this.useQrMobilenetV3 = value;
  }

  public void setEnableQrAlignmentGrid(boolean value) {
    this.enableQrAlignmentGrid = value;
  }

  public void setEnableUseKeypointAsFinderPattern(boolean value) {
    this.enableUseKeypointAsFinderPattern = value;
  }

  public void setUseSimplifiedIou(boolean value) {
    this.useSimplifiedIou = value;
  }

  public void setAllowDecodingWithoutDetectionModel(boolean value) {
    this.allowDecodingWithoutDetectionModel = value;
  }

  public void setMultiScaleDecodingOptions(MultiScaleDecodingOptions options) {
    this.multiScaleDecodingOptions = options;
  }

  public void setMultiScaleDetectionOptions(MultiScaleDetectionOptions options) {
    this.multiScaleDetectionOptions = options;
  }
}
