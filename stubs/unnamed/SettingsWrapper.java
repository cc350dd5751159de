// Stand-in for the monitoring library (Primes): the holder of the application's module set.
package unnamed;

import com.google.common.collect.ImmutableSet;

public final class SettingsWrapper {
  public final ImmutableSet list;

  public SettingsWrapper(ImmutableSet list) {
    this.list = list;
  }
}
