// Stand-in for the monitoring library (Primes): nodes of its object graph with 6 inputs, picked
// by kind; see PrimesNode.
package unnamed;

import dagger.internal.Provider;

public final class ServiceFactory extends PrimesNode {
  public ServiceFactory(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, Provider a5, int kind) {
    super(kind, a0, a1, a2, a3, a4, a5);
  }

  public ServiceFactory(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, Provider a5, int kind, byte[] unused) {
    this(a0, a1, a2, a3, a4, a5, kind);
  }

  public ServiceFactory(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, Provider a5, int kind, char[] unused) {
    this(a0, a1, a2, a3, a4, a5, kind);
  }

  public ServiceFactory(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, Provider a5, int kind, short[] unused) {
    this(a0, a1, a2, a3, a4, a5, kind);
  }
}
