package unnamed;

/** Where the barcodes found in camera frames go. */
public interface BarcodeStreamSink {
  void emit(Object barcodes);
}
