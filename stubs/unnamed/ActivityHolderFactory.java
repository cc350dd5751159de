// Stand-in for the monitoring library (Primes): the factory of its activity holders, picked by
// kind.
package unnamed;

public final class ActivityHolderFactory {
  public ActivityHolderFactory(int kind) {}
}
