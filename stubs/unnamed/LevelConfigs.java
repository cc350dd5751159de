// Stand-in for the monitoring library (Primes): makes builders of level configurations.
package unnamed;

public final class LevelConfigs {
  private LevelConfigs() {}

  public static ConfigBuilder builder() {
    return new ConfigBuilder();
  }
}
