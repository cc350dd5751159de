/*
 * Receives TaskEnvelope messages on a Flutter basic message channel, starts the matching work and
 * replies once that work's future completes. A handler is looked up by task id in the registry,
 * falling back to the default handler. Bit 2 starts a task and bit 4 forwards a stream request; an
 * envelope with neither, or without a task id, gets a future built from an
 * InvalidRequestException. Each future is kept in the pending set until ReplyCallback answers it
 * on the main-thread executor.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;
import io.flutter.plugin.common.BasicMessageChannel;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

final class MessageRouter implements BasicMessageChannel.MessageHandler {
  /**
   * A concurrent set of futures whose replies have not yet been sent; ReplyCallback removes each
   * one after replying.
   */
  public final Set pending;
  private final Executor executor;
  public final HandlerRegistry registry;

  public BasicMessageChannel channel;

  public MessageRouter(PluginServices services, ListeningExecutorService executorService) {
    // Reply callbacks run on this executor rather than the thread that completes the future.
    MainThreadExecutor executor = new MainThreadExecutor();
    HandlerRegistry registry = new HandlerRegistry(services, new ExecutorWrapper(executorService));
    pending = Collections.newSetFromMap(new ConcurrentHashMap());
    this.executor = executor;
    this.registry = registry;
  }

  @Override
  public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
    TaskEnvelope envelope = (TaskEnvelope) message;
    TaskHandler handler;
    // Bit 1 marks the task id as present; an id with no registered handler uses the default
    // handler, so the first message for a new task reaches the handler that starts tasks.
    if ((envelope.bitField & 1) != 0) {
      HandlerRegistry registry = this.registry;
      handler = (TaskHandler) ((ConcurrentHashMap) registry.handlers).get(envelope.taskId);
      if (handler == null) {
        handler = registry.defaultHandler;
      }
    } else {
      handler = this.registry.defaultHandler;
    }
    ListenableFuture future;
    int bits = envelope.bitField;
    if ((bits & 1) != 0) {
      int taskId = envelope.taskId;
      // Bit 2 is tested before bit 4, so an envelope carrying both starts a task and ignores the
      // stream request.
      if ((bits & 2) != 0) {
        TaskRequest req = envelope.request;
        TaskRequest request = req == null ? TaskRequest.DEFAULT_INSTANCE : req;
        future = handler.startTask(taskId, request);
      } else if ((bits & 4) != 0) {
        StreamRequest stream = envelope.stream;
        if (stream == null) {
          stream = StreamRequest.DEFAULT_INSTANCE;
        }
        future = handler.startStream(stream);
      } else {
        future = new fdw(new InvalidRequestException("Unsupported message."));
      }
    } else {
      future = new fdw(new InvalidRequestException("Missing task ID."));
    }
    // The future is added before the callback is attached, because the callback can run at once
    // for an already-completed future and must find it in the set to remove it.
    this.pending.add(future);
    ReplyCallback replyCallback = new ReplyCallback(this, reply, future, envelope);
    Executor executor = this.executor;
    Futures.addCallback(future, replyCallback, executor);
  }
}
