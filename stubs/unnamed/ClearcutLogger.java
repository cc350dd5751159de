// Stand-in for the Play services Clearcut logger: what it was built with, and the queue that its
// events go to.
package unnamed;

public final class ClearcutLogger {
  public final String logSource;
  /** Null unless the builder set one. */
  public final LoggerMode mode;
  /** Null unless the builder set them. */
  public final ProductIds productIds;
  public final LogEventSink eventSink = LogEventSink.INSTANCE;

  ClearcutLogger(String logSource, LoggerMode mode, ProductIds productIds) {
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
