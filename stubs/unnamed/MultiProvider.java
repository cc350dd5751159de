// Stand-in for the monitoring library (Primes): nodes of its object graph with 4 inputs, picked
// by kind; see PrimesNode.
package unnamed;

public final class MultiProvider extends PrimesNode {
  public MultiProvider(fud a0, fud a1, fud a2, fud a3, int kind) {
    super(kind, a0, a1, a2, a3);
  }

  public MultiProvider(fud a0, fud a1, fud a2, fud a3, int kind, byte[] unused) {
    this(a0, a1, a2, a3, kind);
  }

  public MultiProvider(fud a0, fud a1, fud a2, fud a3, int kind, char[] unused) {
    this(a0, a1, a2, a3, kind);
  }

  public MultiProvider(fud a0, fud a1, fud a2, fud a3, int kind, short[] unused) {
    this(a0, a1, a2, a3, kind);
  }
}
