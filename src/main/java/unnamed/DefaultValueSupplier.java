package unnamed;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class DefaultValueSupplier implements FutureSupplier {
    /**
     * This field is public and mutable, and starts as Optional.absent().
     */
    public Optional defaultSupplier = Optional.absent();

    @Override
    public final ListenableFuture resolveValue() {
        // Only a present supplier is passed on. Otherwise the result is an absent future.
        if (!defaultSupplier.isPresent()) {
            return Futures.immediateFuture(Optional.absent());
        }
        return Futures.immediateFuture(defaultSupplier);
    }
}
