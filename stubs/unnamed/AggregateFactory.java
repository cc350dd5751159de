// Stand-in for the monitoring library (Primes): a node of its object graph with 15 inputs; see
// PrimesNode.
package unnamed;

public final class AggregateFactory extends PrimesNode {
  public AggregateFactory(fud a0, fud a1, fud a2, fud a3, fud a4, fud a5, fud a6, fud a7, fud a8,
      fud a9, fud a10, fud a11, fud a12, fud a13, fud a14) {
    super(0, a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, a12, a13, a14);
  }
}
