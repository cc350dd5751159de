// Stand-in for the monitoring library (Primes): the builder of an event configuration; the built
// configuration is its settings.
package unnamed;

public final class EventBuilder {
  public boolean enabled;
  public boolean sampled;

  public EventBuilder setEnabled(boolean enabled) {
    this.enabled = enabled;
    return this;
  }

  public EventBuilder setSampled(boolean sampled) {
    this.sampled = sampled;
    return this;
  }

  public EventBuilder build() {
    return this;
  }
}
