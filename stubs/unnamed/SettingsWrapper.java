// Stand-in for the monitoring library (Primes): the holder of the application's module set.
package unnamed;

public final class SettingsWrapper {
  public final FlagListFactory list;

  public SettingsWrapper(FlagListFactory list) {
    this.list = list;
  }
}
