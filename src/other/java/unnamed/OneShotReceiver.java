/*
 * Broadcast receiver that acts on the first delivery only. On that delivery it unregisters itself,
 * passes the callback and executor to eyw.au, and completes the pending future with what that
 * returns. Any later or concurrent delivery finds the finished flag set and does nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

final class OneShotReceiver extends BroadcastReceiver {

  final AtomicBoolean finished;
  final Context context;
  final PendingFuture future;
  final Continuation callback;
  final Executor executor;

  public OneShotReceiver(
      AtomicBoolean finished,
      Context context,
      PendingFuture future,
      Continuation callback,
      Executor executor) {
    this.finished = finished;
    this.context = context;
    this.future = future;
    this.callback = callback;
    this.executor = executor;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // Once the flag is true, whether set by an earlier delivery or by another holder of the same
    // flag, this receiver does nothing.
    if (this.finished.compareAndSet( /* expect= */ false, /* update= */ true)) {
      // The stored context is used for unregistering, not the context passed to onReceive.
      // Unregistering happens before the future is completed.
      ReceiverUtils.unregister(this.context, this);
      this.future.completeWith(eyw.au(this.callback, this.executor));
    }
  }
}
