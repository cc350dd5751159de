// Stand-in for the monitoring library (Primes): a node of its object graph with 2 inputs; see
// PrimesNode.
package unnamed;

public final class BridgeFactory extends PrimesNode {
  public BridgeFactory(fud a0, fud a1) {
    super(0, a0, a1);
  }
}
