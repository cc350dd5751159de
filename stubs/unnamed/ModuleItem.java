// Stand-in for the monitoring library (Primes): one module of the application's module set.
package unnamed;

public final class ModuleItem {
  public final Object key;

  public ModuleItem(Object key) {
    this.key = key;
  }
}
