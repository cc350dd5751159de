// Stand-in for the monitoring library (Primes): a node of its object graph with 2 inputs; see
// PrimesNode.
package unnamed;

import dagger.internal.Provider;

public final class FlagStoreFactory extends PrimesNode {
  public FlagStoreFactory(Provider a0, Provider a1) {
    super(0, a0, a1);
  }
}
