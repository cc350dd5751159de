// Stand-in for the monitoring library (Primes): the builder of an event configuration; nothing
// reads the settings, so it keeps none and the built configuration is the builder itself.
package unnamed;

public final class EventBuilder {
  public EventBuilder setEnabled(boolean enabled) {
    return this;
  }

  public EventBuilder setSampled(boolean sampled) {
    return this;
  }

  public EventBuilder build() {
    return this;
  }
}
