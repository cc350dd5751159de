// Stand-in for the monitoring library (Primes): the builder of a cache configuration; nothing
// reads the settings, so it keeps none and the built configuration is the builder itself.
package unnamed;

public final class CacheConfigBuilder {
  public CacheConfigBuilder setEnabled(boolean enabled) {
    return this;
  }

  public CacheConfigBuilder build() {
    return this;
  }
}
