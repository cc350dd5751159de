// Stand-in for the monitoring library (Primes): a node of its object graph with 5 inputs; see
// PrimesNode.
package unnamed;

public final class RecorderFactory extends PrimesNode {
  public RecorderFactory(fud a0, fud a1, fud a2, fud a3, fud a4) {
    super(0, a0, a1, a2, a3, a4);
  }
}
