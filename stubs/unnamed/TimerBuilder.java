// Stand-in for the monitoring library (Primes): the builder of a timer configuration; the built
// configuration is its settings.
package unnamed;

public final class TimerBuilder {
  public int interval;

  public TimerBuilder build() {
    return this;
  }
}
