// Stand-in for the monitoring library (Primes): its feature-flag object, picked by kind.
package unnamed;

public final class PrimesFeatureFlags {
  public PrimesFeatureFlags(int kind) {}
}
