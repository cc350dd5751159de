// Stand-in for the monitoring library (Primes): nodes of its object graph with 3 inputs, picked
// by kind; see PrimesNode.
package unnamed;

public final class ArgProvider extends PrimesNode {
  public ArgProvider(fud a0, fud a1, fud a2, int kind) {
    super(kind, a0, a1, a2);
  }

  public ArgProvider(fud a0, fud a1, fud a2, int kind, Void unused) {
    this(a0, a1, a2, kind);
  }

  /**
   * Kind 0 keeps its first input as a provider, not its value: that input is bound to a node that
   * depends on this one, and getting it here would recurse.
   */
  @Override
  public Object a() {
    return kind == 0 ? new Object[] {inputs[0], input(1), input(2)} : super.a();
  }
}
