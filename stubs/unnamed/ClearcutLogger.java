// Stand-in for the Play services Clearcut logger: what it was built with, and the queue that its
// events go to.
package unnamed;

import android.content.Context;

public final class ClearcutLogger {
  public final Context context;
  public final String logSource;
  /** Null unless the builder set one. */
  public final LoggerMode mode;
  /** Null unless the builder set them. */
  public final ProductIds productIds;
  public final LogEventSink eventSink = LogEventSink.INSTANCE;

  ClearcutLogger(Context context, String logSource, LoggerMode mode, ProductIds productIds) {
    this.context = context;
    this.logSource = logSource;
    this.mode = mode;
    this.productIds = productIds;
  }

  @Override
  public String toString() {
    return logSource + (mode == null ? "" : " " + mode)
        + (productIds == null ? "" : " " + productIds);
  }
}
