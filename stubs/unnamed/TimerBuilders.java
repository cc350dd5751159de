// Stand-in for the monitoring library (Primes): makes builders of timer configurations.
package unnamed;

public final class TimerBuilders {
  private TimerBuilders() {}

  public static TimerBuilder builder() {
    return new TimerBuilder();
  }
}
