// Stand-in for the fluent logger of a class: its records go to logcat under the class's name.
package unnamed;

import android.util.Log;

public final class PluginLogger {
  private final String tag;

  private PluginLogger(String tag) {
    this.tag = tag;
  }

  /** The class name is a slash-separated binary name; its last part becomes the tag. */
  public static PluginLogger forClassName(String className) {
    return new PluginLogger(className.substring(className.lastIndexOf('/') + 1));
  }

  public LogRecordBuilder atError() {
    return new LogRecordBuilder(Log.ERROR, tag);
  }
}
