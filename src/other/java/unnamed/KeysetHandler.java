package unnamed;

public final class KeysetHandler extends TaskHandler {
  private final ExecutorWrapper executor;
  public final HandlerRegistry registry;

  public KeysetHandler(HandlerRegistry registry, ExecutorWrapper executor) {
    super(null);
    this.registry = registry;
    this.executor = executor;
  }

  @Override
  public final feb startTask(int taskId, TaskRequest request) {
    return executor.submit(new KeysetTask(this, taskId, request));
  }
}
