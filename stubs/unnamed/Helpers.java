// Stand-in for R8-outlined helper calls: string building, logging with a cause, and waiting for a
// future.
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class Helpers {
  private Helpers() {}

  public static String wrapText(Object value, String prefix, String suffix) {
    return prefix + value + suffix;
  }

  public static void logWithCause(
      LogRecordBuilder record, String message, String className, String method, int line,
      String file, Throwable cause) {
    record.withCause(cause).withLogSite(className, method, line, file).log(message);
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
