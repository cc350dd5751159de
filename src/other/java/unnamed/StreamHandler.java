/*
 * Serves stream messages for an encrypting task. It holds the encrypting channel and the cleanup
 * runnable, and startStream submits a HandlerJob built from itself, the request and the value 4 to
 * its executor, returning that job's future.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.nio.channels.WritableByteChannel;

public final class StreamHandler extends TaskHandler {
  public final Runnable onClose;
  public final WritableByteChannel channel;

  private final ExecutorWrapper executor;

  public StreamHandler(WritableByteChannel channel, Runnable onClose, ExecutorWrapper executor) {
    super(null);

    this.channel = channel;
    this.onClose = onClose;
    this.executor = executor;
  }

  @Override
  public final ListenableFuture startStream(StreamRequest request) {
    return executor.submit(new HandlerJob(this, request, 4));
  }
}
