// Stand-in for the monitoring library (Primes): a node of its object graph with 3 inputs; see
// PrimesNode.
package unnamed;

import dagger.internal.Provider;

public final class EnvironmentFactory extends PrimesNode {
  public EnvironmentFactory(Provider a0, Provider a1, Provider a2) {
    super(0, a0, a1, a2);
  }
}
