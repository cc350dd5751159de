// Stand-in for the monitoring library (Primes): a node of its object graph with 5 inputs; see
// PrimesNode.
package unnamed;

import dagger.internal.Provider;

public final class RecorderFactory extends PrimesNode {
  public RecorderFactory(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4) {
    super(0, a0, a1, a2, a3, a4);
  }
}
