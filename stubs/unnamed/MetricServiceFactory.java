// Stand-in for the monitoring library (Primes): nodes of its object graph with 7 inputs, picked
// by kind; see PrimesNode.
package unnamed;

import dagger.internal.Provider;

/**
 * Kind is ignored here: every kind gives its seven inputs' values as an array, unlike the
 * library's factories.
 */
public final class MetricServiceFactory extends PrimesNode {
  public MetricServiceFactory(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, Provider a5, Provider a6, int kind) {
    super(kind, a0, a1, a2, a3, a4, a5, a6);
  }

  public MetricServiceFactory(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, Provider a5, Provider a6, int kind,
      byte[] unused) {
    this(a0, a1, a2, a3, a4, a5, a6, kind);
  }

  public MetricServiceFactory(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, Provider a5, Provider a6, int kind,
      char[] unused) {
    this(a0, a1, a2, a3, a4, a5, a6, kind);
  }

  public MetricServiceFactory(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, Provider a5, Provider a6, int kind,
      short[] unused) {
    this(a0, a1, a2, a3, a4, a5, a6, kind);
  }
}
