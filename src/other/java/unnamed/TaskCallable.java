/*
 * Runs one of several unrelated jobs chosen by kind, treating target as whichever object that job
 * needs: a background task, a client source, an account source, a message holder, a deferred
 * queue, a pending broadcast result, a context or a callback slot. call casts target afresh in
 * each branch, so the kind and the target must match, and a mismatch throws ClassCastException
 * only when call runs. Most kinds return the result of one call straight away. Kind 1, kinds 10 to
 * 12 and the default branch return null after their side effect.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Binder;
import android.os.RemoteException;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Callable;

// The kinds of the merged TaskCallable that no job of this program reaches (see README).
public final class TaskCallable implements Callable 
{
    /**
     * Fixed at construction and read only by the switch in call.
     */
    private final int kind;
	/**
	 * Held as Object because each kind casts it to a different type.
	 */
	public final Object target;

    public TaskCallable(BackgroundTask target, int kind)
	{
        this.kind = kind;
		this.target = target;
	}

	@Override
    public final Object call() throws RemoteException, IOException, ServiceUnavailableException, ServiceRepairableException, ServiceAccessException 
	{
		switch (this.kind)
		{
			case 1:
				BackgroundTask runnable = (BackgroundTask) this.target;
				// The flag is set before the work starts, so it is true even when doInBackground
				// throws.
				runnable.taskInvoked.set(true);
				try
				{
					// The background priority applies to whichever thread runs call.
					android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
					runnable.doInBackground();
					// Sends the Binder commands the background work queued on this thread before
					// the result is posted.
					Binder.flushPendingCommands();
				}
				catch (Throwable throwable)
				{
					// On failure the task is marked cancelled and the throwable is rethrown. The
					// finally block still runs postResult(null), so postResult runs exactly once
					// on both paths.
					try
					{
						((BackgroundTask) this.target).cancelled.set(true);
						throw throwable;
					}
					finally
					{
						((BackgroundTask) this.target).postResult(null);
					}
				}
				((BackgroundTask) this.target).postResult(null);
				// Reached only when doInBackground returned normally, and the posted result is
				// always null.
				return null;

			case 2:
				// Whatever fetch returns or throws passes straight out of call.
				return ((ClientTaskSource) this.target).client.fetch();

			// Kinds 3, 4 and 5 differ only in the name given to PackageNames.qualify. Each checks
			// the client's context, then queries that single package with a callback bound to the
			// same context.
			case 3:
				Context context = ((ClientTaskSource) this.target).client.context;

				ContextChecks.check(context);

				PackageQueryCallback listener = new PackageQueryCallback(context);
				String packageName = PackageNames.qualify("hgp");

				return PackageQueries.query(context, new String[]{packageName}, listener);

			case 4:
				context = ((ClientTaskSource) this.target).client.context;

				ContextChecks.check(context);

				listener = new PackageQueryCallback(context);

				return PackageQueries.query(context, new String[]{PackageNames.qualify("googleone")}, listener);

			case 5:
				context = ((ClientTaskSource) this.target).client.context;

				ContextChecks.check(context);

				listener = new PackageQueryCallback(context);

				return PackageQueries.query(context, new String[]{PackageNames.qualify("uca")}, listener);

			case 6:
				context = ((AccountSource) this.target).context;

				TaskHandler.checkNotNull(context);
				// The availability check runs before the package check is built, so if it throws,
				// no query is made.
				ServiceUtil.ensureAvailable(context, 11400000);

				String appPackage = context.getApplicationInfo().packageName;
				PackageCheck callable = new PackageCheck(appPackage, context);

				// Any result other than a Boolean throws ClassCastException here.
				return (Boolean)ServiceUtil.query(context, ServiceUtil.DEFAULT_SOURCE, callable);

			case 7:
				// Arrays.asList gives a fixed-size list backed by the returned array.
				return Arrays.asList(AccountLookup.getAccountsByType(((AccountSource) this.target).context, AccountSource.ACCOUNT_TYPES));

			case 8:
				return Arrays.asList(AccountLookup.getAccounts(((AccountSource) this.target).context));

			case 9:
				return ((HeldMessage) ((MessageHolder) this.target).get());

			// Kinds 10 and 11 both unblock the queue and differ only in the debug record logged
			// first.
			case 10:
				((LogRecordBuilder) ((LogRecordBuilder) DeferralLog.logger.atDebug())
						.atSite("com/google/android/libraries/performance/primes/DeferrableExecutor", "unblockAfterMaxDelay", 114, "DeferrableExecutor.java"))
						.log("DeferrableExecutor unblocked after max task delay");

				((DeferredTaskQueue) this.target).unblock();
				return null;

			case 11:
				((LogRecordBuilder) ((LogRecordBuilder) DeferralLog.logger.atDebug())
						.atSite("com/google/android/libraries/performance/primes/DeferrableExecutor", "unblockAfterResume", 120, "DeferrableExecutor.java"))
						.log("DeferrableExecutor unblocked after onResume");

				((DeferredTaskQueue) this.target).unblock();
				return null;

			// Finishing the pending result lets the system complete the receiver's broadcast.
			case 12:
				((BroadcastReceiver.PendingResult) this.target).finish();
				return null;

			case 13:
				// Kind 13 goes through ContextDirs, while kind 14 calls
				// Context.getExternalCacheDirs directly.
				return ContextDirs.getExternalDirs((Context) this.target);

			case 14:
				return ((Context) this.target).getExternalCacheDirs();

			// Any kind outside 0 to 14 lands here, and the target must then be a CallbackSlot.
			default:
				CallbackSlot slot = (CallbackSlot) this.target;
				// The slot is cleared while its owner's lock is held.
				synchronized (slot.owner.lock)
				{
					slot.value = null;
					return null;
				}
		}
	}
}
