// Stand-in for the monitoring library (Primes): one module of the application's module set.
package unnamed;

public final class ModuleItem {
  public ModuleItem(Object key) {}
}
