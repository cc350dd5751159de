// Stand-in for the monitoring library's (Primes) configuration supplier: a future of the value.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface FutureSupplier {
  ListenableFuture resolveValue();
}
