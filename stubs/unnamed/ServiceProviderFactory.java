// Stand-in for the monitoring library (Primes): nodes of its object graph with 5 inputs, picked
// by kind; see PrimesNode.
package unnamed;

import dagger.internal.Provider;

/**
 * Kind is ignored here: every kind gives its five inputs' values as an array, unlike the library's
 * factories.
 */
public final class ServiceProviderFactory extends PrimesNode {
  public ServiceProviderFactory(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, int kind) {
    super(kind, a0, a1, a2, a3, a4);
  }

  public ServiceProviderFactory(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, int kind, byte[] unused) {
    this(a0, a1, a2, a3, a4, kind);
  }

  public ServiceProviderFactory(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, int kind, char[] unused) {
    this(a0, a1, a2, a3, a4, kind);
  }

  public ServiceProviderFactory(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, int kind, short[] unused) {
    this(a0, a1, a2, a3, a4, kind);
  }

  public ServiceProviderFactory(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, int kind, int[] unused) {
    this(a0, a1, a2, a3, a4, kind);
  }
}
