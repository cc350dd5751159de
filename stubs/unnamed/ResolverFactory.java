// Stand-in for the monitoring library (Primes): a node of its object graph with 3 inputs; see
// PrimesNode.
package unnamed;

public final class ResolverFactory extends PrimesNode {
  public ResolverFactory(fud a0, fud a1, fud a2) {
    super(0, a0, a1, a2);
  }
}
