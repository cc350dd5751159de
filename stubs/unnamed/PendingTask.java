// Stand-in for the Play services task of a started call: it completes once, and hands its outcome
// on the main thread to each listener once, also to listeners added after it completed.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public final class PendingTask {
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final List<FailureListener> failureListeners = new ArrayList<>();
  private final List<ResultForwarder> successListeners = new ArrayList<>();
  private boolean complete;
  private Exception failure;

  public synchronized PendingTask addFailureListener(FailureListener listener) {
    failureListeners.add(listener);
    postDelivery();
    return this;
  }

  public synchronized PendingTask addListener(ResultForwarder listener) {
    successListeners.add(listener);
    postDelivery();
    return this;
  }

  synchronized void complete(Exception failure) {
    this.failure = failure;
    complete = true;
    postDelivery();
  }

  private void postDelivery() {
    if (complete) {
      mainHandler.post(this::deliver);
    }
  }

  private void deliver() {
    List<FailureListener> failed;
    List<ResultForwarder> succeeded;
    synchronized (this) {
      failed = new ArrayList<>(failureListeners);
      succeeded = new ArrayList<>(successListeners);
      failureListeners.clear();
      successListeners.clear();
    }
    if (failure != null) {
      for (FailureListener listener : failed) {
        listener.onFailure(failure);
      }
    } else {
      for (ResultForwarder listener : succeeded) {
        // Each success listener gets null because no result value is kept, while a Play services
        // Task passes on its result.
        listener.onSuccess(null);
      }
    }
  }
}
