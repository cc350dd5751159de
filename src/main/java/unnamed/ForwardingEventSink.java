/*
 * Relays barcode results from the scanning thread to the main thread by posting a kind-4
 * CallbackTask that carries the stream handler, the Dart event sink and the barcodes.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.EventChannel;

/** Sends barcodes to the Dart listener of the stream, on the main thread. */
public final class ForwardingEventSink implements BarcodeStreamSink {
  /**
   * Bound to the main looper, so posted tasks run there whatever thread calls emit; Flutter event
   * sinks must be called on the main thread.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  final CameraEventStreamHandler handler;
  final EventChannel.EventSink events;

  public ForwardingEventSink(CameraEventStreamHandler handler, EventChannel.EventSink events) {
    this.handler = handler;
    this.events = events;
  }

  @Override
  public void emit(Object barcodes) {
    mainHandler.post(new CallbackTask(handler, events, barcodes, 4));
  }
}
