// Stand-in for the app's Dart code: the other end of the engine's messenger. It calls methods,
// listens to event channels and sends messages as Dart would, through encoded bytes, and keeps
// the events that the host sends back.
package io.flutter.embedding.engine.dart;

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

    void complete(Object value, FlutterException error, boolean notImplemented) {
      this.value = value;
      this.error = error;
      this.notImplemented = notImplemented;
      done = true;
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

  private static final MethodCodec CODEC = StandardMethodCodec.INSTANCE;

  private final DartExecutor executor;
  private final Map<String, List<Object>> streams = new ConcurrentHashMap<>();
  private volatile BiConsumer<String, Object> observer;

  DartSide(DartExecutor executor) {
    this.executor = executor;
  }

  /** Told of every event that the host sends, with its channel. */
  public void setObserver(BiConsumer<String, Object> observer) {
    this.observer = observer;
  }

  public Reply invokeMethod(String channel, String method, Object arguments) {
    Reply reply = new Reply();
    executor.dispatch(channel, CODEC.encodeMethodCall(new MethodCall(method, arguments)),
        envelope -> {
          if (envelope == null) {
            reply.complete(null, null, true);
            return;
          }
          try {
            reply.complete(CODEC.decodeEnvelope(envelope), null, false);
          } catch (FlutterException e) {
            reply.complete(null, e, false);
          }
        });
    return reply;
  }

  /**
   * Starts listening: the list gets each event, a FlutterException for an error event (or for a
   * listen that fails), and END_OF_STREAM when the host ends the stream.
   */
  public List<Object> listen(String channel, Object arguments) {
    List<Object> events = new CopyOnWriteArrayList<>();
    streams.put(channel, events);
    executor.dispatch(channel, CODEC.encodeMethodCall(new MethodCall("listen", arguments)),
        envelope -> {
          if (envelope == null) {
            events.add(new FlutterException("notImplemented", "No stream on " + channel, null));
            return;
          }
          try {
            CODEC.decodeEnvelope(envelope);
          } catch (FlutterException e) {
            events.add(e);
          }
        });
    return events;
  }

  public Reply cancel(String channel) {
    streams.remove(channel);
    return invokeMethod(channel, "cancel", null);
  }

  public Reply send(String channel, MessageCodec<Object> codec, Object message) {
    Reply reply = new Reply();
    executor.dispatch(channel, codec.encodeMessage(message),
        answer -> reply.complete(codec.decodeMessage(answer), null, answer == null));
    return reply;
  }

  /** An event from the host: kept by the channel's listener; with none, dropped. */
  void receive(String channel, ByteBuffer message) {
    List<Object> events = streams.get(channel);
    if (events == null) {
      return;
    }
    Object event;
    if (message == null) {
      event = END_OF_STREAM;
    } else {
      try {
        event = CODEC.decodeEnvelope(message);
      } catch (FlutterException e) {
        event = e;
      }
    }
    events.add(event);
    BiConsumer<String, Object> currentObserver = observer;
    if (currentObserver != null) {
      currentObserver.accept(channel, event);
    }
  }
}
