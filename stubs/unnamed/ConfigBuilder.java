// Stand-in for the monitoring library (Primes): the builder of a metric configuration (enabled,
// or a level); the built configuration is its settings.
package unnamed;

public final class ConfigBuilder {
  public boolean enabled;
  public int level;

  public ConfigBuilder setEnabled(boolean enabled) {
    this.enabled = enabled;
    return this;
  }

  public ConfigBuilder build() {
    return this;
  }

  public ConfigBuilder create() {
    return this;
  }
}
