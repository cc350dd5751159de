// Stand-in for the logging library (Flogger-style): logs a message with its cause at a site.
package unnamed;

public final class LoggingHelper {
  private LoggingHelper() {}

  public static void logWithCause(
      LogRecordBuilder record, String message, String className, String method, int line,
      String file, Throwable cause) {
    record.withCause(cause).withInjectedLogSite(className, method, line, file).log(message);
  }
}
