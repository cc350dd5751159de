package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Executors;

/**
 * Shared thread pools for plugins to use.
 *
 * <ul>
 * <li>Background thread pool: for long-running operations
 * <li>Scheduled thread pool: for scheduled operations
 * </ul>
 */
public final class BackgroundExecutors {
  /** Executor with a pool of background threads, for running long operations on. */
  public static final ListeningExecutorService backgroundExecutor;

  /** Executor with a pool of background threads, for running scheduled operations on. */
  public static final ListeningScheduledExecutorService scheduledExecutor;

  static {
    ThreadFactoryBuilder threadFactoryBuilder = new ThreadFactoryBuilder();
    threadFactoryBuilder.setNameFormat("flutter-plugin-background-%d");
    // Daemon threads do not keep the process alive on exit.
    threadFactoryBuilder.setDaemon(true);
    // Four fixed threads. Further tasks wait in the pool's unbounded queue.
    backgroundExecutor =
        MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(4, threadFactoryBuilder.build()));

    // A fresh builder gives the scheduled pool its own thread name format.
    threadFactoryBuilder = new ThreadFactoryBuilder();
    threadFactoryBuilder.setNameFormat("flutter-plugin-scheduled-%d");
    threadFactoryBuilder.setDaemon(true);
    scheduledExecutor =
        MoreExecutors.listeningDecorator(Executors.newScheduledThreadPool(2, threadFactoryBuilder.build()));
  }
}
