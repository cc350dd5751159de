// Stand-in for the monitoring library (Primes): makes builders of event configurations.
package unnamed;

public final class EventBuilders {
  private EventBuilders() {}

  public static EventBuilder builder() {
    return new EventBuilder();
  }
}
