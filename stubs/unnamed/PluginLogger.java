// Stand-in for a Flogger-style logger: each call starts a log record at a level, which
// LogRecordBuilder writes to the Android log.
package unnamed;

import android.util.Log;

public final class PluginLogger {
  private final String tag;

  private PluginLogger(String className) {
    this.tag = className.substring(className.lastIndexOf('/') + 1);
  }

  public static PluginLogger forClassName(String className) {
    return new PluginLogger(className);
  }

  public LogRecordBuilder atInfo() {
    return new LogRecordBuilder(tag, Log.INFO);
  }

  public LogRecordBuilder atDebug() {
    return new LogRecordBuilder(tag, Log.DEBUG);
  }

  public LogRecordBuilder atWarning() {
    return new LogRecordBuilder(tag, Log.WARN);
  }

  public LogRecordBuilder atSevere() {
    return new LogRecordBuilder(tag, Log.ERROR);
  }
}
