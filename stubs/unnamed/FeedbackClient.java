// Stand-in for the Play services feedback client of an activity. It reaches no feedback service:
// each report it is given is kept in reports and written to logcat, and it is accepted unless the
// test run asked for a failure (failNext).
package unnamed;

import android.app.Activity;
import android.util.Log;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FeedbackClient {
  /** The reports given so far in this process, oldest first. */
  public static final List<FeedbackOptions> reports = new CopyOnWriteArrayList<>();
  private static Exception nextFailure;

  public FeedbackClient(Activity activity) {}

  /** Makes the next report fail with this exception; only tests call it. */
  public static synchronized void failNext(Exception failure) {
    nextFailure = failure;
  }

  public PendingTask startFeedback(RequestBuilder request) {
    PendingTask task = new PendingTask();
    ((FeedbackStartOperation) request.operation).run(this, task);
    return task;
  }

  /** The service's end of a started report. */
  void start(FeedbackOptions options, PendingTask task) {
    Exception failure;
    synchronized (FeedbackClient.class) {
      failure = nextFailure;
      nextFailure = null;
    }
    reports.add(options);
    Log.i("Feedback", (failure == null ? "accepted " : "failed ") + options);
    task.complete(failure);
  }
}
