// Stand-in for the monitoring library (Primes): nodes of its object graph with 1 input, picked
// by kind; see PrimesNode.
package unnamed;

public final class SlotProvider extends PrimesNode {
  public SlotProvider(fud a0, int kind) {
    super(kind, a0);
  }
}
