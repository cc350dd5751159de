// Stand-in for the monitoring library (Primes): nodes of its object graph with 1 input, picked
// by kind; see PrimesNode.
package unnamed;

import dagger.internal.Provider;

public final class TypedProvider extends PrimesNode {
  public TypedProvider(Provider a0, int kind) {
    super(kind, a0);
  }
}
