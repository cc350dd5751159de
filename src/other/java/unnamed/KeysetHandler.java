/*
 * Handles the start of keyset tasks: startTask wraps the task id and request in a KeysetTask,
 * submits it to the executor and returns the resulting future. The registry is public so the task
 * can reach the shared services and the handler map.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class KeysetHandler extends TaskHandler {
  private final ExecutorWrapper executor;
  public final HandlerRegistry registry;

  public KeysetHandler(HandlerRegistry registry, ExecutorWrapper executor) {
    super(null);
    this.registry = registry;
    this.executor = executor;
  }

  @Override
  public final ListenableFuture startTask(int taskId, TaskRequest request) {
    return executor.submit(new KeysetTask(this, taskId, request));
  }
}
