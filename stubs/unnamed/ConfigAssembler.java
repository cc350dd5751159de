// Stand-in for the monitoring library (Primes): a node of its object graph with 7 inputs; see
// PrimesNode.
package unnamed;

import dagger.internal.Provider;

public final class ConfigAssembler extends PrimesNode {
  public ConfigAssembler(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, Provider a5, Provider a6) {
    super(0, a0, a1, a2, a3, a4, a5, a6);
  }
}
