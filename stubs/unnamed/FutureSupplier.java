// Stand-in for the monitoring library's (Primes) configuration supplier: a future of the value.
package unnamed;

public interface FutureSupplier {
  feb resolveValue();
}
