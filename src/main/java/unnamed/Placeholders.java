// Stand-in for the monitoring library (Primes): the static factory of the recorder of metric events, one of the
// ComponentSupplier kinds that no holder in the tree takes.
package unnamed;

public final class Placeholders {
  public static final fud INSTANCE = new ComponentSupplier(8);

  private Placeholders() {}
}
