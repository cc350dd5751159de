// Stand-in for the monitoring library (Primes): makes builders of enabled-style configurations.
package unnamed;

public final class ConfigBuilders {
  private ConfigBuilders() {}

  public static ConfigBuilder builder() {
    return new ConfigBuilder();
  }
}
