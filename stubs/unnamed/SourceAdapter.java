// Stand-in for the monitoring library (Primes): a node of its object graph with 1 input; see
// PrimesNode.
package unnamed;

public final class SourceAdapter extends PrimesNode {
  public SourceAdapter(fud a0) {
    super(0, a0);
  }
}
