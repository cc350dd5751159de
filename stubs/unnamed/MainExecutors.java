// Stand-in for CameraX's main-thread executor: runs tasks on the main looper.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class MainExecutors {
  private MainExecutors() {}

  public static Executor get() {
    Handler handler = new Handler(Looper.getMainLooper());
    return handler::post;
  }
}
