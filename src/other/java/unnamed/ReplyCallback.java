/*
 * Sends the reply for one routed message once its future completes. On success, it replies with
 * null. On failure, it removes the task's handler when the envelope had a task id. It then builds
 * an ErrorInfo with code e:internal, the exception's message if any and its toString text, and
 * replies with a TaskEnvelope carrying that error. In both cases the future is then dropped from
 * the router's pending set.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;
import io.flutter.plugin.common.BasicMessageChannel;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;

final class ReplyCallback implements FutureCallback {
  final ListenableFuture future;

  final TaskEnvelope envelope;
  final MessageRouter router;

  public ReplyCallback(MessageRouter router, BasicMessageChannel.Reply reply, ListenableFuture future, TaskEnvelope envelope) {
    this.future = future;
    this.envelope = envelope;
    this.router = router;
    this.reply = reply;
  }

  final BasicMessageChannel.Reply reply;

  @Override
  public final void onFailure(Throwable th) {
    if ((this.envelope.bitField & 1) != 0) {
      // Dropping the handler means later messages with this id fall back to the default handler,
      // and the id can be registered again by a new task.
      this.router.registry.removeTask(this.envelope.taskId);
    }
    ProtoBuilder builder = ErrorInfo.DEFAULT_INSTANCE.newBuilder();
    // copyOnWrite runs before each mutation whenever the builder's instance is not mutable, so the
    // shared default instance is not modified.
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    ErrorInfo errorInfo = (ErrorInfo) builder.instance;
    // Bits 1, 2 and 4 mark code, message and description; a null message leaves bit 2 clear.
    errorInfo.bitField |= 1;
    errorInfo.code = "e:internal";
    String message = th.getMessage();
    if (message != null) {
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      ErrorInfo errorInfo2 = (ErrorInfo) builder.instance;
      Objects.requireNonNull(message);
      errorInfo2.bitField |= 2;
      errorInfo2.message = message;
    }
    String description = th.toString();
    if (!builder.instance.isMutable()) {
      builder.copyOnWrite();
    }
    ErrorInfo errorInfo3 = (ErrorInfo) builder.instance;
    Objects.requireNonNull(description);
    errorInfo3.bitField |= 4;
    errorInfo3.description = description;
    BasicMessageChannel.Reply reply = this.reply;
    ProtoBuilder envelopeBuilder = TaskEnvelope.DEFAULT_INSTANCE.newBuilder();
    if (!envelopeBuilder.instance.isMutable()) {
      envelopeBuilder.copyOnWrite();
    }
    TaskEnvelope taskEnvelope = (TaskEnvelope) envelopeBuilder.instance;
    ErrorInfo errorInfo4 = (ErrorInfo) builder.build();
    Objects.requireNonNull(errorInfo4);
    taskEnvelope.error = errorInfo4;
    // Bit 8 marks the error field as present in the reply envelope.
    taskEnvelope.bitField |= 8;
    reply.reply((TaskEnvelope) envelopeBuilder.build());
    // The future leaves the pending set only after the reply has been sent.
    this.router.pending.remove(this.future);
  }

  @Override
  public final void onSuccess(Object obj) {
    Void unused = (Void) obj;
    this.reply.reply(null);
    this.router.pending.remove(this.future);
  }
}
