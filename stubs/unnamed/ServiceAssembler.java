// Stand-in for the monitoring library (Primes): nodes of its object graph with 11 inputs, picked
// by kind; see PrimesNode.
package unnamed;

public final class ServiceAssembler extends PrimesNode {
  public ServiceAssembler(fud a0, fud a1, fud a2, fud a3, fud a4, fud a5, fud a6, fud a7, fud a8,
      fud a9, fud a10, int kind) {
    super(kind, a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
  }

  public ServiceAssembler(fud a0, fud a1, fud a2, fud a3, fud a4, fud a5, fud a6, fud a7, fud a8,
      fud a9, fud a10, int kind, Void unused) {
    this(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, kind);
  }
}
