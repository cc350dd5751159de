// Stand-in for the fluent logger's outlined call: logs a message with its cause. The log site
// (class, method, line, file) is dropped; the tag already names the class.
package unnamed;

public final class LogCalls {
  private LogCalls() {}

  public static void logWithSite(LogRecordBuilder api, String message, String className,
      String methodName, int line, String fileName, Throwable cause) {
    api.withCause(cause).log(message);
  }
}
