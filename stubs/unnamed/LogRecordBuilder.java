// Stand-in for a Flogger-style log record: a cause and a call site, then a printf-style message
// written to the Android log.
package unnamed;

import android.util.Log;

public final class LogRecordBuilder {
  private final String tag;
  private final int priority;
  private Throwable cause;
  private String site = "";

  LogRecordBuilder(String tag, int priority) {
    this.tag = tag;
    this.priority = priority;
  }

  public LogRecordBuilder withCause(Throwable cause) {
    this.cause = cause;
    return this;
  }

  public LogRecordBuilder withInjectedLogSite(
      String className, String method, int line, String file) {
    // The class name is ignored here, while Flogger keeps it in the log site.
    this.site = method + "(" + file + ":" + line + ") ";
    return this;
  }

  public void log(String message) {
    write(message);
  }

  public void log(String format, Object first, Object second) {
    write(String.format(format, first, second));
  }

  public void logf(String format, Object argument) {
    write(String.format(format, argument));
  }

  public void logFormat3(String format, Object first, Object second, Object third) {
    write(String.format(format, first, second, third));
  }

  private void write(String message) {
    Log.println(priority, tag,
        site + message + (cause == null ? "" : "\n" + Log.getStackTraceString(cause)));
  }
}
