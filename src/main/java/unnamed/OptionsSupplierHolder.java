// Stand-in for the monitoring library (Primes): the static factory of the timer configuration, one of the
// ComponentSupplier kinds that no holder in the tree takes.
package unnamed;

public final class OptionsSupplierHolder {
  public static final fud INSTANCE = new ComponentSupplier(5);

  private OptionsSupplierHolder() {}
}
