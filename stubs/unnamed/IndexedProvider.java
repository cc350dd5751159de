// Stand-in for the monitoring library (Primes): nodes of its object graph with 1 input, picked
// by kind; see PrimesNode.
package unnamed;

import dagger.internal.Provider;

public final class IndexedProvider extends PrimesNode {
  public IndexedProvider(Provider a0, int kind) {
    super(kind, a0);
  }

  /** Kind 14 is the graph's entry point: the holder of the dispatcher made from its input. */
  @Override
  public Object get() {
    return kind == 14 ? new DispatcherHolder(new Dispatcher(input(0))) : super.get();
  }
}
