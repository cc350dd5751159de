// Stand-in for the monitoring library (Primes): what the nodes of its object graph share. Each
// node class stands for the library's generated factories of one shape (number of inputs); the
// int picks the factory, and a trailing typed null only picks the constructor.
package unnamed;

import com.google.common.base.Optional;
import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Collections;

public abstract class PrimesNode implements Factory {
  final int kind;
  final Provider[] inputs;

  PrimesNode(int kind, Provider... inputs) {
    this.kind = kind;
    this.inputs = inputs;
  }

  final Object input(int i) {
    return inputs[i].get();
  }

  /**
   * As a factory's get() gets each of its inputs, a node's value is made from its inputs' values;
   * the library's own objects are not here, so the value is the array of those values.
   */
  @Override
  public Object get() {
    Object[] values = new Object[inputs.length];
    for (int i = 0; i < values.length; i++) {
      values[i] = input(i);
    }
    return values;
  }

  /**
   * A set contribution of one metric service: its value when the service's configuration is
   * present, else nothing (the service is then not made).
   */
  static Object entry(Provider config, Provider service) {
    return ((Optional) config.get()).isPresent() ? Collections.singleton(service.get()) : Collections.emptySet();
  }
}
