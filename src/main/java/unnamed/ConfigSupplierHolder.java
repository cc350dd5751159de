// Stand-in for the monitoring library (Primes): the static factory of the cache configuration, one of the
// ComponentSupplier kinds that no holder in the tree takes.
package unnamed;

public final class ConfigSupplierHolder {
  public static final fud INSTANCE = new ComponentSupplier(6);

  private ConfigSupplierHolder() {}
}
