// Stand-in for the monitoring library (Primes): a node of its object graph with 8 inputs; see
// PrimesNode.
package unnamed;

public final class MonitorFactory extends PrimesNode {
  public MonitorFactory(fud a0, fud a1, fud a2, fud a3, fud a4, fud a5, fud a6, fud a7) {
    super(0, a0, a1, a2, a3, a4, a5, a6, a7);
  }
}
