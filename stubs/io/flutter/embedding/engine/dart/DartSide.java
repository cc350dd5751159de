// Stand-in for the app's Dart code: the other end of the engine's messenger. It calls methods,
// listens to event channels and sends messages as Dart would, through encoded bytes, and keeps
// what the host sends back.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodCodec;
import io.flutter.plugin.common.StandardMethodCodec;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public final class DartSide {
  /** The event that closes a stream. */
  public static final Object END_OF_STREAM = new Object() {
    @Override
    public String toString() {
      return "END_OF_STREAM";
    }
  };

  /** The answer to one call or message: a value, an error, or not implemented. */
  public static final class Reply {
    private volatile boolean done;
    private Object value;
    private FlutterException error;
    private boolean notImplemented;

    public boolean isDone() {
      return done;
    }

    public Object value() {
      return value;
    }

    public FlutterException error() {
      return error;
    }

    public boolean notImplemented() {
      return notImplemented;
    }

    synchronized void complete(Object value, FlutterException error, boolean notImplemented) {
      this.value = value;
      this.error = error;
      this.notImplemented = notImplemented;
      done = true;
      notifyAll();
    }

    @Override
    public String toString() {
      if (!done) {
        return "pending";
      }
      return notImplemented ? "not implemented" : error != null ? error.toString()
          : "success " + value;
    }
  }

  /** How the host's end of one channel is read. */
  private interface Receiver {
    Object decode(ByteBuffer message);

    /** The answer to each message: null, or a success envelope for a method call. */
    default ByteBuffer answer() {
      return null;
    }
  }

  private final DartExecutor executor;
  private final Map<String, Receiver> receivers = new ConcurrentHashMap<>();
  private volatile BiConsumer<String, Object> observer;

  DartSide(DartExecutor executor) {
    this.executor = executor;
  }

  /** Told of every event and message that the host sends, with its channel. */
  public void setObserver(BiConsumer<String, Object> observer) {
    this.observer = observer;
  }

  public Reply invokeMethod(String channel, String method, Object arguments) {
    return invokeMethod(channel, StandardMethodCodec.INSTANCE, method, arguments);
  }

  public Reply invokeMethod(String channel, MethodCodec codec, String method, Object arguments) {
    Reply reply = new Reply();
    executor.dispatch(channel, codec.encodeMethodCall(new MethodCall(method, arguments)),
        envelope -> {
          if (envelope == null) {
            reply.complete(null, null, true);
            return;
          }
          try {
            reply.complete(codec.decodeEnvelope(envelope), null, false);
          } catch (FlutterException e) {
            reply.complete(null, e, false);
          }
        });
    return reply;
  }

  /**
   * Starts listening: the list gets each event, a FlutterException for an error event, and
   * END_OF_STREAM when the host ends the stream.
   */
  public List<Object> listen(String channel, Object arguments) {
    List<Object> events = new CopyOnWriteArrayList<>();
    MethodCodec codec = StandardMethodCodec.INSTANCE;
    receivers.put(channel, message -> {
      Object event;
      if (message == null) {
        event = END_OF_STREAM;
      } else {
        try {
          event = codec.decodeEnvelope(message);
        } catch (FlutterException e) {
          event = e;
        }
      }
      events.add(event);
      return event;
    });
    invokeMethod(channel, "listen", arguments);
    return events;
  }

  public Reply cancel(String channel) {
    receivers.remove(channel);
    return invokeMethod(channel, "cancel", null);
  }

  public Reply send(String channel, MessageCodec<Object> codec, Object message) {
    Reply reply = new Reply();
    executor.dispatch(channel, codec.encodeMessage(message),
        answer -> reply.complete(codec.decodeMessage(answer), null, answer == null));
    return reply;
  }

  /** Keeps the messages that the host sends on a message channel; each is answered null. */
  public List<Object> receiveMessages(String channel, MessageCodec<Object> codec) {
    List<Object> messages = new CopyOnWriteArrayList<>();
    receivers.put(channel, message -> {
      Object decoded = codec.decodeMessage(message);
      messages.add(decoded);
      return decoded;
    });
    return messages;
  }

  /** Keeps the method calls that the host makes on a channel; each is answered null. */
  public List<MethodCall> receiveMethodCalls(String channel) {
    List<MethodCall> calls = new CopyOnWriteArrayList<>();
    MethodCodec codec = StandardMethodCodec.INSTANCE;
    receivers.put(channel, new Receiver() {
      @Override
      public Object decode(ByteBuffer message) {
        MethodCall call = codec.decodeMethodCall(message);
        calls.add(call);
        return call;
      }

      @Override
      public ByteBuffer answer() {
        return codec.encodeSuccessEnvelope(null);
      }
    });
    return calls;
  }

  /** What the host sends: kept by the channel's receiver; with none, not implemented. */
  void receive(String channel, ByteBuffer message, BinaryMessenger.BinaryReply callback) {
    Receiver receiver = receivers.get(channel);
    if (receiver == null) {
      if (callback != null) {
        callback.reply(null);
      }
      return;
    }
    Object received = receiver.decode(message);
    BiConsumer<String, Object> currentObserver = observer;
    if (currentObserver != null) {
      currentObserver.accept(channel, received);
    }
    if (callback != null) {
      callback.reply(receiver.answer());
    }
  }
}
