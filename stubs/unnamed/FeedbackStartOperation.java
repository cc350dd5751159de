// Stand-in for the Play services feedback client's remote call (merged, by kind): kind 0 starts a
// report on the feedback service and completes the task with its outcome.
package unnamed;

public final class FeedbackStartOperation {
  private final FeedbackOptions options;
  private final long startNanos;
  private final int kind;

  public FeedbackStartOperation(FeedbackOptions options, long startNanos, int kind) {
    this.options = options;
    this.startNanos = startNanos;
    this.kind = kind;
  }

  void run(FeedbackClient client, PendingTask task) {
    switch (kind) {
      case 0:
        client.start(options, task);
        break;
    }
  }
}
