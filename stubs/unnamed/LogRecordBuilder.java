// Stand-in for the fluent logger's record under construction: a level, a tag and a cause.
package unnamed;

import android.util.Log;

public final class LogRecordBuilder {
  private final int priority;
  private final String tag;
  private Throwable cause;

  LogRecordBuilder(int priority, String tag) {
    this.priority = priority;
    this.tag = tag;
  }

  public LogRecordBuilder withCause(Throwable cause) {
    this.cause = cause;
    return this;
  }

  public void log(String message) {
    Log.println(priority, tag, cause == null ? message
        : message + '\n' + Log.getStackTraceString(cause));
  }
}
