// Stand-in for the monitoring library (Primes): the process's startup marks.
package unnamed;

public final class AppGlobals {
  public static final AppGlobals instance = new AppGlobals();

  public volatile ClockTimestamp loadTimestamp;
  public volatile ClockTimestamp createTimestamp;
  /** The app start, recorded at the main thread's first turn after Application.onCreate. */
  public volatile ClockTimestamp appStart;
  public volatile ClockTimestamp firstActivityTimestamp;
  /** The first construction of the main activity after the app start. */
  public volatile ClockTimestamp activityInitTime;
  public final Timeline timeline = new Timeline();

  /** Where startup measuring ends: marks after the cutoff, when one is set, are not taken. */
  public static final class Timeline {
    public volatile ClockTimestamp cutoff;
  }

  private AppGlobals() {}
}
