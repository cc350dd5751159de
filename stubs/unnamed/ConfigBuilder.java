// Stand-in for the monitoring library (Primes): the builder of a metric configuration (enabled,
// or a level); nothing reads the settings, so the built configuration is the builder itself.
package unnamed;

public final class ConfigBuilder {
  public int level;

  public ConfigBuilder setEnabled(boolean enabled) {
    return this;
  }

  public ConfigBuilder build() {
    return this;
  }

  public ConfigBuilder create() {
    return this;
  }
}
