// Stand-in for the monitoring library (Primes): nodes of its object graph with 3 inputs, picked
// by kind; see PrimesNode.
package unnamed;

import dagger.internal.Provider;

public final class ArgProvider extends PrimesNode {
  public ArgProvider(Provider a0, Provider a1, Provider a2, int kind) {
    super(kind, a0, a1, a2);
  }

  public ArgProvider(Provider a0, Provider a1, Provider a2, int kind, Void unused) {
    this(a0, a1, a2, kind);
  }
}
