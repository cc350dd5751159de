/*
 * Runs one of many unrelated jobs from a single Runnable. kind picks the branch in run, and first
 * and second are cast to whatever types that branch needs, so the same field means different
 * things per kind. The jobs include sending a message on a BasicMessageChannel, completing a sink
 * from a Callable, and handling client connection and sign-in results. Others chain tasks and
 * notify their listeners, run runnables with a priority or a flag, attach activity callbacks, and
 * stop an activity once a deferred condition holds. A mismatch between kind and argument types
 * fails with ClassCastException only when run executes, not at construction.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

// The kinds of the merged IndexedPairRunnable that no job of this program reaches (see README).
public final class IndexedPairRunnable implements Runnable {
  /**
   * Fixed at construction. Values no case matches fall to the default branch.
   */
  private final int kind;
  public final Object first;
  public final Object second;

  public final void run() {
    switch (this.kind) {
      // first is the message. second only supplies the channel through its channel field.
      case 3:
        ((BasicMessageChannel) ((ExecutorWrapper) this.second).channel).send(this.first);
        return;
      case 4:
        CompletionSink completionSink = (CompletionSink) this.first;
        // Any Throwable, Errors included, completes the sink exceptionally instead of propagating.
        try {
          ((Callable) this.second).call();
          // The callable's return value is discarded, so on success the sink always receives null.
          completionSink.setResult(null);
          return;
        } catch (Throwable throwable) {
          completionSink.setException(throwable);
          return;
        }
      // Passes first as the connection Bundle to second's onConnected.
      case 5:
        ((ClientListener) this.second).onConnected((Bundle) this.first);
        return;
      case 6:
        ClientManager clientManager = (ClientManager) this.second;
        ClientListener clientListener = (ClientListener) clientManager.registry.clients.get(clientManager.key);
        // The client may already have been removed from the registry; in that case nothing
        // happens.
        if (clientListener == null) {
          return;
        }
        // Only a successful result starts connecting. Any other result goes straight to
        // onConnectionFailed below.
        if (((ConnectionResult) this.first).isSuccess()) {
          // pending is set before connecting and stays set even if connect then throws
          // SecurityException.
          clientManager.pending = true;
          ServiceClient serviceClient = clientManager.client;
          if (!serviceClient.isConnected()) {
            try {
              // A client that is already connected skips straight to startConnect. Otherwise
              // connect is called and this case returns.
              serviceClient.connect(null, serviceClient.getConnectOptions());
              return;
            } catch (SecurityException e) {
              Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
              serviceClient.logError("Failed to get service from broker.");
              // The SecurityException is not rethrown. It is logged, recorded on the client and
              // reported to the listener as a new failed ConnectionResult.
              clientListener.onConnectionFailed(new ConnectionResult(10));
              return;
            }
          }
          clientManager.startConnect();
          return;
        }
        // A failed result reaches the listener unchanged.
        clientListener.onConnectionFailed((ConnectionResult) this.first);
        return;
      case 7:
        ResultWrapper resultWrapper = (ResultWrapper) this.second;
        ResultCallback resultCallback = (ResultCallback) this.first;
        Payload payload = resultWrapper.payload;
        if (payload != null) {
          // Only the payload's value is delivered. When the payload is null, the callback is not
          // called at all.
          resultCallback.onResult(payload.value);
          return;
        }
        return;
      case 8:
        // Every path in this case ends by releasing the sign-in client.
        SignInCallbackHolder signInCallbackHolder = (SignInCallbackHolder) this.second;
        ConnectionResult connectionResult = signInCallbackHolder.result;
        // A failed sign-in result is reported as it is, and then the client is released.
        if (connectionResult.isSuccess()) {
          ResolveAccountResponse resolveAccountResponse = signInCallbackHolder.response;
          TaskHandler.checkNotNull(resolveAccountResponse);
          ConnectionResult accountResult = resolveAccountResponse.connectionResult;
          if (accountResult.isSuccess()) {
            SignInCoordinator signInCoordinator = (SignInCoordinator) this.first;
            ClientManager manager = signInCoordinator.manager;
            ResolvedAccount account = resolveAccountResponse.getAccount();
            Set set = signInCoordinator.scopes;
            // A success that carries no account or no scopes is reported as an error.
            if (account == null || set == null) {
              Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
              // After reporting the error, this path still goes on to the release at the end of
              // the case.
              manager.reportError(new ConnectionResult(4));
            } else {
              manager.resolvedAccount = account;
              manager.scopes = set;
              // The account and scopes are stored on the manager before startConnect is called.
              manager.startConnect();
            }
          } else {
            Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: " + accountResult, new Exception());
            SignInCoordinator signInCoordinator = (SignInCoordinator) this.first;
            signInCoordinator.manager.reportError(accountResult);
            // This branch releases and returns by itself, so the release below runs only once.
            signInCoordinator.client.release();
            return;
          }
        } else {
          ((SignInCoordinator) this.first).manager.reportError(connectionResult);
        }
        ((SignInCoordinator) this.first).client.release();
        return;
      // Kind 9: when the source task is cancelled, the guard task is cancelled in place of running
      // the continuation.
      case 9:
        // Cancellation of the source task is passed on without calling the continuation.
        if (((CancelledTask) this.second).cancelled) {
          ((CancelledTask) ((ListenerHolder) this.first).guard).cancel();
          return;
        }
        Object continuationResult;
        try {
          // second is the finished source task. The continuation's return value becomes the
          // guard's result at the end of this case.
          continuationResult = ((Continuation) ((ListenerHolder) this.first).target).apply((Task) this.second);
        } catch (TaskException e) {
          // A TaskException is unwrapped when its cause is an Exception, so the dependent task
          // fails with the underlying error. Kind 10 does the same.
          if (e.getCause() instanceof Exception) {
            Exception cause = (Exception) e.getCause();
            CancelledTask cancelledTask = (CancelledTask) ((ListenerHolder) this.first).guard;
            cancelledTask.setException(cause);
            return;
          }
          CancelledTask cancelledTask = (CancelledTask) ((ListenerHolder) this.first).guard;
          cancelledTask.setException(e);
          return;
        } catch (Exception e) {
          // Any other Exception fails the guard as it is. Errors are not caught here and propagate
          // out of run.
          CancelledTask cancelledTask = (CancelledTask) ((ListenerHolder) this.first).guard;
          cancelledTask.setException(e);
          return;
        }
        ((CancelledTask) ((ListenerHolder) this.first).guard).setResult(continuationResult);
        return;
      case 10:
        Task continuationTask;
        try {
          // Unlike kind 9, this continuation returns another task, whose outcome is forwarded to
          // first.
          continuationTask = (Task) ((ContinuationTask) this.first).continuation.apply((Task) this.second);
        } catch (TaskException e) {
          if (e.getCause() instanceof Exception) {
            Exception cause = (Exception) e.getCause();
            CancelledTask cancelledTask = ((ContinuationTask) this.first).cancelledTask;
            cancelledTask.setException(cause);
          } else {
            CancelledTask cancelledTask = ((ContinuationTask) this.first).cancelledTask;
            cancelledTask.setException(e);
          }
          return;
        } catch (Exception e) {
          CancelledTask cancelledTask = ((ContinuationTask) this.first).cancelledTask;
          cancelledTask.setException(e);
          return;
        }
        // A continuation must return a task; a null return fails the result instead.
        if (continuationTask == null) {
          ((ContinuationTask) this.first).onFailure(new NullPointerException("Continuation returned null"));
          return;
        }
        // The outcome of the returned task is forwarded to first, on the thread that completes it.
        Executor executor = TaskExecutors.directExecutor;
        continuationTask.addOnSuccessListener(executor, (OnSuccessListener) this.first);
        continuationTask.addOnFailureListener(executor, (OnFailureListener) this.first);
        continuationTask.addOnCompleteListener(executor, (OnCompleteListener) this.first);
        return;
      case 11:
        ListenerHolder listenerHolder = (ListenerHolder) this.first;
        // Listeners are invoked under the guard lock, so they are serialised against other code
        // holding the same guard.
        synchronized (listenerHolder.guard) {
          ((CompletionListener) ((ListenerHolder) this.first).target).onComplete((Task) this.second);
        }
        return;
      case 12:
        ListenerHolder failureHolder = (ListenerHolder) this.first;
        synchronized (failureHolder.guard) {
          OnFailureListener failureListener = (OnFailureListener) ((ListenerHolder) this.first).target;
          Exception exception = ((Task) this.second).getException();
          // A failure listener is only run for a task that holds an exception.
          TaskHandler.checkNotNull(exception);
          failureListener.onFailure(exception);
        }
        return;
      case 13:
        ListenerHolder successHolder = (ListenerHolder) this.first;
        synchronized (successHolder.guard) {
          ((OnSuccessListener) ((ListenerHolder) this.first).target).onSuccess(((Task) this.second).getResult());
        }
        return;
      case 14:
        Task completedTask;
        try {
          // getResult rethrows the task's failure, which goes to the error handler. A cancellation
          // goes to onCancelled instead.
          Map map = (Map) ((Task) this.second).getResult();
          NullSentinel sentinel = NullSentinel.INSTANCE;
          completedTask = TaskUtils.forResult(null);
        } catch (TaskException e) {
          if (e.getCause() instanceof Exception) {
            ((ErrorHandler) this.first).onFailure((Exception) e.getCause());
          } else {
            ((ErrorHandler) this.first).onFailure(e);
          }
          return;
        } catch (CancellationException e) {
          ((ErrorHandler) this.first).onCancelled();
          return;
        } catch (Exception e) {
          ((ErrorHandler) this.first).onFailure(e);
          return;
        }
        // On success, completedTask already holds a null result, and first is attached to it as
        // success, failure and completion listener.
        Object listener = this.first;
        Executor directExecutor = TaskExecutors.directExecutor;
        completedTask.addOnSuccessListener(directExecutor, (OnSuccessListener) listener);
        completedTask.addOnFailureListener(directExecutor, (OnFailureListener) listener);
        completedTask.addOnCompleteListener(directExecutor, (OnCompleteListener) listener);
        return;
      // Runs second, then clears first's running flag. If second throws, the flag is left true.
      case 15:
        ((Runnable) this.second).run();
        ((FlagHolder) this.first).running = false;
        return;
      // Reads the handler that a kind 17 job stores in a slot's reference and attaches first to
      // it. Kind 18 detaches in the same way.
      case 16:
        ((ActivityCallbackHandler) ((ListenerSlot) this.second).reference.get()).attach((ActivityWindowHost) this.first);
        return;
      case 17:
        ListenerSlot listenerSlot = (ListenerSlot) this.first;
        // The handler is stored before the runnable runs, so the runnable can read it from the
        // slot.
        Object handler = listenerSlot.provider.create();
        listenerSlot.reference.set((ActivityCallbackHandler) handler);
        ((Runnable) this.second).run();
        return;
      case 18:
        ((ActivityCallbackHandler) ((ListenerSlot) this.second).reference.get()).detach((ActivityWindowHost) this.first);
        return;
      case 19:
        // The priority applies to the thread running this job, is set before second runs and is
        // not restored afterwards.
        int priority = ((ThreadPriorityHolder) this.first).priority;
        // A priority of 0 leaves the thread's priority unchanged.
        if (priority != 0) {
          Process.setThreadPriority(priority);
        }
        ((Runnable) this.second).run();
        return;
      default:
        // Any kind not matched above ends here.
        DeferredTask deferredTask = (DeferredTask) this.second;
        // Stops when the task is no longer pending or its condition holds. A stored activity is
        // stopped once and then cleared under the same lock.
        if (!deferredTask.isPending() || ((Boolean) ((ConditionSupplier) deferredTask.getCondition()).get()).booleanValue()) {
          // Locking on first makes setting stopped, reading the activity and clearing it one step
          // with respect to other code that locks first.
          synchronized (this.first) {
            ((ActivityStopper) this.first).stopped = true;
            Activity activity = ((ActivityStopper) this.first).activity;
            if (activity != null) {
              ((ActivityStopper) this.first).stopActivity(activity);
            }
            ((ActivityStopper) this.first).activity = null;
          }
          return;
        }
        // While the task is pending and its condition is false, nothing happens, and no retry is
        // scheduled from here.
        return;
    }
  }

  // The array parameter only selects this overload; arguments arrive as (second, first).
  public IndexedPairRunnable(Object second, Object first, int kind, byte[] unused) {
    this.kind = kind;
    this.second = second;
    this.first = first;
  }

  /**
   * Arguments arrive as (second, first), as in the byte[] overload.
   */
  public IndexedPairRunnable(Object second, Object first, int kind, char[] unused) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  /**
   * Uses the same argument order as the three-argument constructor; the array only selects this
   * overload.
   */
  public IndexedPairRunnable(Object first, Object second, int kind, short[] unused) {
    this.kind = kind;
    this.second = second;
    this.first = first;
  }
}
