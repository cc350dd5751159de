// Stand-in for Guava's ListeningScheduledExecutorService: a ScheduledExecutorService.
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public interface ListenableScheduledExecutor extends ScheduledExecutorService, ListenableExecutor {}
