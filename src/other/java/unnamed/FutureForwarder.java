/*
 * Callback that copies a source future's outcome into resultFuture. A value completes it and a
 * failure fails it. A cancelled source instead cancels the task behind wrappedFuture's delegate.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public final class FutureForwarder implements FutureCallback {
  final ExecutorWrapper resultFuture;
  final ListenableFuture sourceFuture;
  final ExecutorWrapper wrappedFuture;

  public FutureForwarder(
      ExecutorWrapper resultFuture, ListenableFuture sourceFuture, ExecutorWrapper wrappedFuture) {
    this.resultFuture = resultFuture;
    this.sourceFuture = sourceFuture;
    this.wrappedFuture = wrappedFuture;
  }

  @Override
  public final void onFailure(Throwable cause) {
    ListenableFuture sourceFuture = this.sourceFuture;
    // Cancellation is checked first because Guava reports a cancelled source through onFailure
    // with a CancellationException. That case goes to cancelTask and leaves resultFuture unfailed.
    if (sourceFuture.isCancelled()) {
      ExecutorWrapper delegate = (ExecutorWrapper) this.wrappedFuture.delegate;
      delegate.cancelTask();
    } else {
      // Exceptions pass through unchanged. Other Throwables, such as Errors, are wrapped in an
      // ExecutionException because fail takes an Exception.
      if (cause instanceof Exception) {
        this.resultFuture.fail((Exception) cause);
      } else {
        this.resultFuture.fail(new ExecutionException(cause));
      }
    }
  }

  @Override
  public final void onSuccess(Object result) {
    this.resultFuture.complete(result);
  }
}
