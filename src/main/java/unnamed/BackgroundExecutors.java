package unnamed;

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
  public static final ListenableExecutor backgroundExecutor;

  /** Executor with a pool of background threads, for running scheduled operations on. */
  public static final ListenableScheduledExecutor scheduledExecutor;

  static {
    NamedThreadFactoryBuilder threadFactoryBuilder = new NamedThreadFactoryBuilder(null, null);
    threadFactoryBuilder.setNameFormat("flutter-plugin-background-%d");
    // Daemon threads do not keep the process alive on exit.
    threadFactoryBuilder.markDaemon();
    // Four fixed threads. Further tasks wait in the pool's unbounded queue.
    backgroundExecutor =
        ExecutorDecorators.listening(Executors.newFixedThreadPool(4, NamedThreadFactoryBuilder.build(threadFactoryBuilder)));

    // A fresh builder gives the scheduled pool its own thread name format.
    threadFactoryBuilder = new NamedThreadFactoryBuilder(null, null);
    threadFactoryBuilder.setNameFormat("flutter-plugin-scheduled-%d");
    threadFactoryBuilder.markDaemon();
    scheduledExecutor =
        ExecutorDecorators.listeningScheduled(Executors.newScheduledThreadPool(2, NamedThreadFactoryBuilder.build(threadFactoryBuilder)));
  }
}
