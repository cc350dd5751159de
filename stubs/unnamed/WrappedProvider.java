// Stand-in for the monitoring library (Primes): nodes of its object graph with 1 input, picked
// by kind; see PrimesNode.
package unnamed;

import com.google.common.base.Optional;
import dagger.internal.Provider;

public final class WrappedProvider extends PrimesNode {
  public WrappedProvider(Provider a0, int kind) {
    super(kind, a0);
  }

  /** Kind 0 wraps the input's provider itself, so nothing is made until it is unwrapped. */
  @Override
  public Object get() {
    return Optional.of(kind == 0 ? inputs[0] : input(0));
  }
}
