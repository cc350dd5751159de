// Stand-in for the monitoring library (Primes): the process's startup marks.
package unnamed;

public final class AppGlobals {
  public static final AppGlobals instance = new AppGlobals();

  public volatile ClockTimestamp loadTimestamp;
  public volatile ClockTimestamp createTimestamp;
  /** The main thread's first turn after Application.onCreate. */
  public volatile ClockTimestamp firstLoopTimestamp;
  public volatile ClockTimestamp firstActivityTimestamp;

  private AppGlobals() {}
}
