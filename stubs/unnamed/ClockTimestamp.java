// Stand-in for the monitoring library (Primes): a startup timestamp on the elapsed-realtime clock.
package unnamed;

import android.os.SystemClock;

public final class ClockTimestamp {
  public final long elapsedRealtimeMs;

  private ClockTimestamp(long elapsedRealtimeMs) {
    this.elapsedRealtimeMs = elapsedRealtimeMs;
  }

  public static ClockTimestamp now() {
    return new ClockTimestamp(SystemClock.elapsedRealtime());
  }
}
