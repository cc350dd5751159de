// Stand-in for the monitoring library (Primes): a node of its object graph with 4 inputs; see
// PrimesNode.
package unnamed;

import dagger.internal.Provider;

public final class ContextBoundFactory extends PrimesNode {
  public ContextBoundFactory(Provider a0, Provider a1, Provider a2, Provider a3) {
    super(0, a0, a1, a2, a3);
  }
}
