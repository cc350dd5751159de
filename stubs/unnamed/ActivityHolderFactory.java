// Stand-in for the monitoring library (Primes): the factory of its activity holders, picked by
// kind.
package unnamed;

public final class ActivityHolderFactory {
  final int kind;

  public ActivityHolderFactory(int kind) {
    this.kind = kind;
  }
}
