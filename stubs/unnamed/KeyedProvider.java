// Stand-in for the monitoring library (Primes): nodes of its object graph with 1 input, picked
// by kind; see PrimesNode.
package unnamed;

import java.util.Collections;

public final class KeyedProvider extends PrimesNode {
  public KeyedProvider(fud a0, int kind) {
    super(kind, a0);
  }

  /** Kind 19 is a set contribution of its input's value. */
  @Override
  public Object a() {
    return kind == 19 ? Collections.singleton(input(0)) : super.a();
  }
}
