// Stand-in for the monitoring library (Primes): nodes of its object graph with 9 inputs, picked
// by kind; see PrimesNode.
package unnamed;

public final class ExecutorBuilder extends PrimesNode {
  public ExecutorBuilder(fud a0, fud a1, fud a2, fud a3, fud a4, fud a5, fud a6, fud a7, fud a8,
      int kind) {
    super(kind, a0, a1, a2, a3, a4, a5, a6, a7, a8);
  }

  public ExecutorBuilder(fud a0, fud a1, fud a2, fud a3, fud a4, fud a5, fud a6, fud a7, fud a8,
      int kind, Void unused) {
    this(a0, a1, a2, a3, a4, a5, a6, a7, a8, kind);
  }
}
