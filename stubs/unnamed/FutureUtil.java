// Stand-in for Guava's Futures.addCallback, on CompletableFuture.
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;

public final class FutureUtil {
  private FutureUtil() {}

  public static void addCallback(
      CompletableFuture<?> future, AsyncCallback callback, Executor executor) {
    future.whenCompleteAsync(
        (result, error) -> {
          if (error == null) {
            callback.onSuccess(result);
          } else {
            callback.onFailure(
                error instanceof CompletionException && error.getCause() != null
                    ? error.getCause() : error);
          }
        },
        executor);
  }
}
