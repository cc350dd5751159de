// Stand-in for the monitoring library (Primes): its feature-flag object, picked by kind.
package unnamed;

public final class ghg {
  final int kind;

  public ghg(int kind) {
    this.kind = kind;
  }
}
