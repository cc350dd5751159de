// Stand-in for the monitoring library (Primes): nodes of its object graph with 9 inputs, picked
// by kind; see PrimesNode.
package unnamed;

import dagger.internal.Provider;

public final class ExecutorBuilder extends PrimesNode {
  public ExecutorBuilder(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, Provider a5, Provider a6, Provider a7, Provider a8,
      int kind) {
    super(kind, a0, a1, a2, a3, a4, a5, a6, a7, a8);
  }

  public ExecutorBuilder(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, Provider a5, Provider a6, Provider a7, Provider a8,
      int kind, Void unused) {
    this(a0, a1, a2, a3, a4, a5, a6, a7, a8, kind);
  }
}
