// Stand-in for the monitoring library (Primes): the static factory of the activity holder factory, one of the
// ComponentSupplier kinds that no holder in the tree takes.
package unnamed;

public final class DefaultsHolder {
  public static final Object INSTANCE = new ComponentSupplier(7);

  private DefaultsHolder() {}
}
