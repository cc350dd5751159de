// Stand-in for Guava's MoreExecutors.listeningDecorator: here the executor itself, whose submit
// already returns a Future.
package unnamed;

import java.util.concurrent.ExecutorService;

public final class AsyncUtils {
  private AsyncUtils() {}

  public static ExecutorService decorate(ExecutorService executor) {
    return executor;
  }
}
