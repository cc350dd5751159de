// Stand-in for the monitoring library (Primes): nodes of its object graph with 2 inputs, picked
// by kind; see PrimesNode.
package unnamed;

import dagger.internal.Provider;

public final class CompositeProvider extends PrimesNode {
  public CompositeProvider(Provider a0, Provider a1, int kind) {
    super(kind, a0, a1);
  }

  public CompositeProvider(Provider a0, Provider a1, int kind, Void unused) {
    this(a0, a1, kind);
  }

  /** Kinds 7 to 15 pair a service's configuration (first) with the service: set contributions. */
  @Override
  public Object get() {
    return kind >= 7 && kind <= 15 ? entry(inputs[0], inputs[1]) : super.get();
  }
}
