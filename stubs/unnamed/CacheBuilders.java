// Stand-in for the monitoring library (Primes): makes builders of cache configurations.
package unnamed;

public final class CacheBuilders {
  private CacheBuilders() {}

  public static CacheConfigBuilder builder() {
    return new CacheConfigBuilder();
  }
}
