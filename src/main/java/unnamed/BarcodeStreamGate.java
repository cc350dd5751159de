package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * The gate of the barcode stream: while paused, no frame is decoded; otherwise frames are decoded
 * on executor.
 */
public final class BarcodeStreamGate {
  public volatile ExecutorService executor;
  public volatile boolean paused;

  public BarcodeStreamGate(QrScannerPlugin plugin) {}

  /** Stops the decoding executor and opens the gate. */
  public void reset() {
    ExecutorService current = executor;
    if (current != null) {
      current.shutdown();
      executor = null;
    }
    paused = false;
  }
}
