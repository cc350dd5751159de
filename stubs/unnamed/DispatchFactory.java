// Stand-in for the monitoring library (Primes): a node of its object graph with 12 inputs; see
// PrimesNode.
package unnamed;

import dagger.internal.Provider;

public final class DispatchFactory extends PrimesNode {
  public DispatchFactory(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, Provider a5, Provider a6, Provider a7, Provider a8,
      Provider a9, Provider a10, Provider a11) {
    super(0, a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11);
  }
}
