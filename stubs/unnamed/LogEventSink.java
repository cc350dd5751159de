// Stand-in for the Play services Clearcut upload queue: it keeps each event it is given and
// writes it to logcat; it sends nothing anywhere.
package unnamed;

import android.util.Log;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LogEventSink {
  public static final LogEventSink INSTANCE = new LogEventSink();

  /** The events given so far in this process, oldest first. */
  public final List<LogEventBuilder> events = new CopyOnWriteArrayList<>();

  private LogEventSink() {}

  public void submit(LogEventBuilder event) {
    events.add(event);
    Log.i("Clearcut", "event " + event);
  }
}
