// Stand-in for the monitoring library (Primes): the builder of a cache configuration; the built
// configuration is its settings.
package unnamed;

public final class CacheConfigBuilder {
  public boolean enabled;

  public CacheConfigBuilder setEnabled(boolean enabled) {
    this.enabled = enabled;
    return this;
  }

  public CacheConfigBuilder build() {
    return this;
  }
}
