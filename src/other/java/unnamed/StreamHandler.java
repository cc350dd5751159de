package unnamed;

import java.nio.channels.WritableByteChannel;

public final class StreamHandler extends TaskHandler {
  public final Runnable onClose;
  public final WritableByteChannel channel;

  private final ExecutorWrapper executor;

  public StreamHandler(WritableByteChannel channel, Runnable cleanup, ExecutorWrapper executor) {
    super(null);

    this.channel = channel;
    this.onClose = cleanup;
    this.executor = executor;
  }

  @Override
  public final feb startStream(StreamRequest request) {
    HandlerJob job = new HandlerJob(this, request, 4);
    return executor.submit(job);
  }
}
