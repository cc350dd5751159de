package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Only the first broadcast is acted on. Later ones find the flag already set and are ignored.
 */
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
    super();
    this.finished = finished;
    this.context = context;
    this.future = future;
    this.callback = callback;
    this.executor = executor;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    AtomicBoolean isDone = this.finished;
    boolean finished = isDone.compareAndSet( /* expect= */ false, /* update= */ true);
    if (finished) {
      Context receiverContext = this.context;
      BroadcastReceiver receiver = this;
      // The receiver unregisters itself before completing the future, so it does not stay
      // registered afterwards.
      ReceiverUtils.unregister(receiverContext, receiver);
      this.future.completeWith(eyw.au(this.callback, this.executor));
    }
  }
}
