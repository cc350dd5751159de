// Stand-in for the monitoring library (Primes): nodes of its object graph with 5 inputs, picked
// by kind; see PrimesNode.
package unnamed;

public final class ServiceProviderFactory extends PrimesNode {
  public ServiceProviderFactory(fud a0, fud a1, fud a2, fud a3, fud a4, int kind) {
    super(kind, a0, a1, a2, a3, a4);
  }

  public ServiceProviderFactory(fud a0, fud a1, fud a2, fud a3, fud a4, int kind, byte[] unused) {
    this(a0, a1, a2, a3, a4, kind);
  }

  public ServiceProviderFactory(fud a0, fud a1, fud a2, fud a3, fud a4, int kind, char[] unused) {
    this(a0, a1, a2, a3, a4, kind);
  }

  public ServiceProviderFactory(fud a0, fud a1, fud a2, fud a3, fud a4, int kind, short[] unused) {
    this(a0, a1, a2, a3, a4, kind);
  }

  public ServiceProviderFactory(fud a0, fud a1, fud a2, fud a3, fud a4, int kind, int[] unused) {
    this(a0, a1, a2, a3, a4, kind);
  }
}
