/*
 * Forwards a finished task's outcome to a TaskResultFuture. A cancelled task cancels the future
 * without interrupting. A task that succeeded hands its result to d, and otherwise its exception
 * goes to e.
 */
package unnamed;

public final class TaskCompletionForwarder implements TaskListener {
  public final TaskResultFuture future;

  public TaskCompletionForwarder(TaskResultFuture future) {
    this.future = future;
  }

  @Override
  public final void onComplete(TaskHandle task) {
    // Any task that is not a CancelledTask throws ClassCastException here.
    CancelledTask cancelled = (CancelledTask) task;
    TaskResultFuture future = this.future;
    if (cancelled.cancelled) {
      future.cancel( /* mayInterruptIfRunning= */ false);
    } else {
      if (task.succeeded()) {
        future.d(task.result());
      } else {
        Exception exception = task.exception();
        // A failed task with no exception throws IllegalStateException, and the future is left as
        // it was.
        if (exception == null) {
          throw new IllegalStateException();
        }
        future.e(exception);
      }
    }
  }
}
