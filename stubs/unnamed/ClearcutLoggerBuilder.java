// Stand-in for the Play services Clearcut logger builder: a logger for one log source, in an
// optional mode and with optional product ids.
package unnamed;

import android.content.Context;

public final class ClearcutLoggerBuilder {
  private final String logSource;
  private LoggerMode mode;
  public ProductIds productIds;

  public ClearcutLoggerBuilder(Context context, String logSource) {
    this.logSource = logSource;
  }

  public ClearcutLoggerBuilder setMode(LoggerMode mode) {
    this.mode = mode;
    return this;
  }

  public ClearcutLogger build() {
    return new ClearcutLogger(logSource, mode, productIds);
  }
}
