// Stand-in for Guava's Ticker: a source of nanosecond time.
package unnamed;

public class Tickers {
  public static final Tickers system = new Tickers();

  public long read() {
    return System.nanoTime();
  }
}
