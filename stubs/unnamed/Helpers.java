// Stand-in for R8-outlined helper calls: string building and waiting for a future.
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class Helpers {
  private Helpers() {}

  public static String wrapText(Object value, String prefix, String suffix) {
    return prefix + value + suffix;
  }

  /** The future's value; its ExecutionException is thrown without being declared. */
  public static Object awaitDone(Future<?> future) {
    try {
      return FutureResults.getDone(future);
    } catch (ExecutionException e) {
      throw Helpers.<RuntimeException>sneakyThrow(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
