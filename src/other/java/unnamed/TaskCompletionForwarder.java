package unnamed;

public final class TaskCompletionForwarder implements TaskListener {
  public final TaskResultFuture future;

  public TaskCompletionForwarder(TaskResultFuture future) {
    this.future = future;
  }

  @Override
  public final void onComplete(TaskHandle task) {
    Exception exception;
    // Every task passed in must be a CancelledTask, or the cast throws ClassCastException.
    CancelledTask cancelled = (CancelledTask) task;
    boolean interrupted = cancelled.cancelled;
    TaskResultFuture future = this.future;
    if (interrupted) {
      // The future is cancelled without interrupting any running work.
      future.cancel( /* mayInterruptIfRunning= */ false);
    } else {
      boolean completed = task.succeeded();
      if (completed) {
        Object result = task.result();
        future.d(result);
      } else {
        exception = task.exception();
        boolean exists = exception != null;
        // A failed task must carry an exception, or IllegalStateException is thrown.
        if (!exists) {
          throw new IllegalStateException();
        }
        future.e(exception);
      }
    }
  }
}
