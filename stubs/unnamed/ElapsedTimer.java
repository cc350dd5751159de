// Stand-in for Guava's Stopwatch: measures time on a ticker.
package unnamed;

import java.util.concurrent.TimeUnit;

public final class ElapsedTimer {
  public final Tickers ticker;
  public boolean running;
  public long elapsedNanos;
  public long startTick;

  private ElapsedTimer(Tickers ticker) {
    this.ticker = ticker;
  }

  public static ElapsedTimer createStarted(Tickers ticker) {
    ElapsedTimer timer = new ElapsedTimer(ticker);
    timer.running = true;
    timer.startTick = ticker.read();
    return timer;
  }

  public long elapsed(TimeUnit unit) {
    long nanos = running ? elapsedNanos + ticker.read() - startTick : elapsedNanos;
    return unit.convert(nanos, TimeUnit.NANOSECONDS);
  }
}
