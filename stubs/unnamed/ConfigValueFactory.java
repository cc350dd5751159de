// Stand-in for the monitoring library (Primes): a node of its object graph with 1 input; see
// PrimesNode.
package unnamed;

import dagger.internal.Provider;

public final class ConfigValueFactory extends PrimesNode {
  public ConfigValueFactory(Provider a0) {
    super(0, a0);
  }
}
