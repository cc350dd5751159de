// Stand-in for the monitoring library (Primes): nodes of its object graph with 4 inputs, picked
// by kind; see PrimesNode.
package unnamed;

import dagger.internal.Provider;

public final class MultiProvider extends PrimesNode {
  public MultiProvider(Provider a0, Provider a1, Provider a2, Provider a3, int kind) {
    super(kind, a0, a1, a2, a3);
  }

  public MultiProvider(Provider a0, Provider a1, Provider a2, Provider a3, int kind, byte[] unused) {
    this(a0, a1, a2, a3, kind);
  }

  public MultiProvider(Provider a0, Provider a1, Provider a2, Provider a3, int kind, char[] unused) {
    this(a0, a1, a2, a3, kind);
  }

  public MultiProvider(Provider a0, Provider a1, Provider a2, Provider a3, int kind, short[] unused) {
    this(a0, a1, a2, a3, kind);
  }
}
