package unnamed;

import android.media.Image;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * Hands camera frames to the scanner. Each frame is scanned on the barcode stream's executor; while
 * the stream is paused or stopped, frames are skipped. The caller waits on the returned future and
 * closes the frame after it.
 */
public final class ActivityWindowHost {
  private final QrScannerPlugin plugin;

  // The second argument selects nothing.
  public ActivityWindowHost(QrScannerPlugin plugin, Object unused) {
    this.plugin = plugin;
  }

  public Future<?> process(Object image) {
    FlagRegistryBuilder stream = plugin.barcodeStream;
    ExecutorService executor = stream.executor;
    if (stream.flag || executor == null) {
      return CompletableFuture.completedFuture(null);
    }
    try {
      return executor.submit(() -> plugin.processImage((Image) image, plugin.streamSink));
    } catch (RejectedExecutionException e) {
      // The stream was stopped after the check above.
      return CompletableFuture.completedFuture(null);
    }
  }
}
