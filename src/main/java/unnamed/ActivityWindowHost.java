package unnamed;

import android.media.Image;

import com.google.android.apps.cloud.sparkmobile.MainActivity;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * Wraps MainActivity for its window callbacks; and, as the scanner's frame consumer, hands camera
 * frames to the scanner. Each frame is scanned on the barcode stream's executor; while
 * the stream is paused or stopped, frames are skipped. The caller waits on the returned future and
 * closes the frame after it.
 */
public final class ActivityWindowHost {
  private final QrScannerPlugin plugin;
  public final MainActivity activity;

  public ActivityWindowHost(MainActivity activity) {
    this.activity = activity;
    this.plugin = null;
  }

  // The second argument selects nothing.
  public ActivityWindowHost(QrScannerPlugin plugin, Object unused) {
    this.plugin = plugin;
    this.activity = null;
  }

  public Future<?> process(Object image) {
    BarcodeStreamGate stream = plugin.barcodeStream;
    ExecutorService executor = stream.executor;
    if (stream.paused || executor == null) {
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
