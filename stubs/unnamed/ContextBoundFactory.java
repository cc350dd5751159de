// Stand-in for the monitoring library (Primes): a node of its object graph with 4 inputs; see
// PrimesNode.
package unnamed;

public final class ContextBoundFactory extends PrimesNode {
  public ContextBoundFactory(fud a0, fud a1, fud a2, fud a3) {
    super(0, a0, a1, a2, a3);
  }
}
