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
  public final feb startTask(int i, TaskRequest request2) {
    KeysetTask keysetTask = new KeysetTask(this, i, request2);
    return executor.submit(keysetTask);
  }
}
