// Stand-in for the monitoring library (Primes): nodes of its object graph with 7 inputs, picked
// by kind; see PrimesNode.
package unnamed;

public final class MetricServiceFactory extends PrimesNode {
  public MetricServiceFactory(fud a0, fud a1, fud a2, fud a3, fud a4, fud a5, fud a6, int kind) {
    super(kind, a0, a1, a2, a3, a4, a5, a6);
  }

  public MetricServiceFactory(fud a0, fud a1, fud a2, fud a3, fud a4, fud a5, fud a6, int kind,
      byte[] unused) {
    this(a0, a1, a2, a3, a4, a5, a6, kind);
  }

  public MetricServiceFactory(fud a0, fud a1, fud a2, fud a3, fud a4, fud a5, fud a6, int kind,
      char[] unused) {
    this(a0, a1, a2, a3, a4, a5, a6, kind);
  }

  public MetricServiceFactory(fud a0, fud a1, fud a2, fud a3, fud a4, fud a5, fud a6, int kind,
      short[] unused) {
    this(a0, a1, a2, a3, a4, a5, a6, kind);
  }
}
