// Stand-in for the Play services feedback client's remote call: it starts a report on the
// feedback service and completes the task with its outcome.
package unnamed;

public final class FeedbackStartOperation {
  private final FeedbackOptions options;

  public FeedbackStartOperation(FeedbackOptions options, long startNanos, int kind) {
    this.options = options;
  }

  void run(FeedbackClient client, PendingTask task) {
    client.start(options, task);
  }
}
