// Stand-in for Guava's ListeningExecutorService: an ExecutorService (its futures are plain ones).
package unnamed;

import java.util.concurrent.ExecutorService;

public interface ListenableExecutor extends ExecutorService {}
