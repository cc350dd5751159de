// Stand-in for the logging library (Flogger-style): logs a message with its cause at a site.
package unnamed;

import android.util.Log;

public final class LoggingHelper {
  private LoggingHelper() {}

  public static void logWithCause(
      Object api, String message, String className, String method, int line, String file,
      Throwable cause) {
    ((LogRecordBuilder) api)
        .withLogSite(className, method, line, file)
        .log(message + "\n" + Log.getStackTraceString(cause));
  }
}
