// Stand-in for the logging library (Flogger-style): one log record being built, written to logcat.
package unnamed;

import android.util.Log;

public final class LogRecordBuilder {
  final int level;
  final String tag;
  private String site = "";
  private Throwable cause;

  LogRecordBuilder(int level, String tag) {
    this.level = level;
    this.tag = tag;
  }

  public LogRecordBuilder withCause(Throwable cause) {
    this.cause = cause;
    return this;
  }

  public LogRecordBuilder withLogSite(String className, String method, int line, String file) {
    site = method + "(" + file + ":" + line + "): ";
    return this;
  }

  public void log(String message) {
    Log.println(level, tag, cause == null ? site + message
        : site + message + '\n' + Log.getStackTraceString(cause));
  }

  public void logWithInt(String format, int value) {
    log(String.format(format, value));
  }

  public void logWithArg(String format, Object value) {
    log(String.format(format, value));
  }
}
