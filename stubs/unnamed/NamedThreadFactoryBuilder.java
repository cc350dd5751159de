// Stand-in for Guava's ThreadFactoryBuilder: thread names from a format and a count, and the
// daemon flag.
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactoryBuilder {
  private String nameFormat;
  private boolean daemon;

  public NamedThreadFactoryBuilder(Object unused1, Object unused2) {}

  public void setNameFormat(String nameFormat) {
    this.nameFormat = nameFormat;
  }

  public void markDaemon() {
    daemon = true;
  }

  public static ThreadFactory build(NamedThreadFactoryBuilder builder) {
    String nameFormat = builder.nameFormat;
    boolean daemon = builder.daemon;
    AtomicLong count = new AtomicLong();
    return runnable -> {
      Thread thread = new Thread(runnable, String.format(nameFormat, count.getAndIncrement()));
      thread.setDaemon(daemon);
      return thread;
    };
  }
}
