// Stand-in for the logging library (Flogger-style): a class's logger. Records go to logcat under
// the class's simple name.
package unnamed;

import android.util.Log;

public final class ClassLogger {
  private final String tag;

  private ClassLogger(String tag) {
    this.tag = tag;
  }

  /** The logger of a class given by its slash-separated name. */
  public static ClassLogger forClass(String className) {
    return new ClassLogger(className.substring(className.lastIndexOf('/') + 1));
  }

  public LogRecordBuilder atInfo() {
    return new LogRecordBuilder(Log.INFO, tag);
  }

  public LogRecordBuilder atWarning() {
    return new LogRecordBuilder(Log.WARN, tag);
  }

  public LogRecordBuilder atDebug() {
    return new LogRecordBuilder(Log.DEBUG, tag);
  }
}
