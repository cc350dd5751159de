// Stand-in for the monitoring library (Primes): nodes of its object graph with 1 input, picked
// by kind; see PrimesNode.
package unnamed;

import dagger.internal.Provider;

import java.util.Collections;

public final class KeyedProvider extends PrimesNode {
  public KeyedProvider(Provider a0, int kind) {
    super(kind, a0);
  }

  /** Kind 19 is a set contribution of its input's value. */
  @Override
  public Object get() {
    return kind == 19 ? Collections.singleton(input(0)) : super.get();
  }
}
