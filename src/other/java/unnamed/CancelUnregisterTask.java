/*
 * Task that, when run, unregisters a broadcast receiver, but only once the pending future has been
 * cancelled. The shared AtomicBoolean lets whichever holder of the flag sets it first do the
 * unregistering, so the receiver is unregistered at most once.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancelUnregisterTask implements Runnable {

  public final PendingFuture future;
  public final AtomicBoolean unregistered;
  public final Context context;
  public final BroadcastReceiver receiver;

  public CancelUnregisterTask(
      PendingFuture future,
      AtomicBoolean unregistered,
      Context context,
      BroadcastReceiver receiver) {
    this.future = future;
    this.unregistered = unregistered;
    this.context = context;
    this.receiver = receiver;
  }

  @Override
  public final void run() {
    int hooked = ReceiverUtils.MARKER;
    // A future that is not cancelled leaves the receiver registered.
    if (this.future.isCancelled()) {
      // compareAndSet lets only the first caller through. Later callers find the flag already true
      // and skip the unregister.
      if (this.unregistered.compareAndSet( /* expect= */ false, /* update= */ true)) {
        ReceiverUtils.unregister(context, receiver);
      }
    }
  }
}
