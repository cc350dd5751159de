package unnamed;

import com.google.common.util.concurrent.AbstractListeningExecutorService;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * ExecutorService wrapper which submits futures to a delegate executor service, but refuses to allow
 * shutdown/termination since we don't own this delegate.
 */
public final class UnownedExecutorService extends AbstractListeningExecutorService {

    private final ExecutorService delegate;

    public UnownedExecutorService(ExecutorService delegate) {
        // A null delegate fails here instead of on first use.
        Objects.requireNonNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) {
        throw new UnsupportedOperationException(
                "You should not be terminating this service as you don't own it");
    }

    @Override
    public final void execute(Runnable command) {
        delegate.execute(command);
    }

    /**
     * isShutdown and isTerminated report the delegate's own state, which only its owner can
     * change.
     */
    @Override
    public final boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        throw new UnsupportedOperationException(
                "You should not be terminating this service as you don't own it");
    }

    @Override
    public final List shutdownNow() {
        throw new UnsupportedOperationException(
                "You should not be terminating this service as you don't own it");
    }
}
