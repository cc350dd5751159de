// Stand-in for the Flutter embedding: a named stream of events from the host to a Dart listener.
// Dart starts and stops it with the method calls "listen" and "cancel".
package io.flutter.plugin.common;

import android.util.Log;
import java.nio.ByteBuffer;

public final class EventChannel {
  public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    void onCancel(Object arguments);
  }

  public interface EventSink {
    void success(Object event);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void endOfStream();
  }

  private final BinaryMessenger messenger;
  private final String name;
  private final MethodCodec codec = StandardMethodCodec.INSTANCE;

  public EventChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void setStreamHandler(StreamHandler handler) {
    messenger.setMessageHandler(name, handler == null ? null : new IncomingStreamHandler(handler));
  }

  private final class IncomingStreamHandler implements BinaryMessenger.BinaryMessageHandler {
    private final StreamHandler handler;
    private Sink activeSink;

    IncomingStreamHandler(StreamHandler handler) {
      this.handler = handler;
    }

    @Override
    public void onMessage(ByteBuffer message, BinaryMessenger.BinaryReply reply) {
      MethodCall call = codec.decodeMethodCall(message);
      try {
        if (call.method.equals("listen")) {
          if (activeSink != null) {
            activeSink.ended = true;
            // If onCancel throws, the listen here ends with an error reply; the Flutter embedding
            // logs it and goes on to listen.
            handler.onCancel(null);
          }
          activeSink = new Sink();
          // If onListen throws, the new sink stays active here, while the Flutter embedding clears
          // it.
          handler.onListen(call.arguments, activeSink);
          reply.reply(codec.encodeSuccessEnvelope(null));
        } else if (call.method.equals("cancel")) {
          if (activeSink == null) {
            reply.reply(codec.encodeErrorEnvelope("error", "No active stream to cancel", null));
            return;
          }
          activeSink.ended = true;
          activeSink = null;
          handler.onCancel(call.arguments);
          reply.reply(codec.encodeSuccessEnvelope(null));
        } else {
          reply.reply(null);
        }
      } catch (RuntimeException e) {
        Log.e("EventChannel#" + name, "Failed to " + call.method, e);
        reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
      }
    }

    /** Sends events until the stream ends or Dart cancels it. */
    private final class Sink implements EventSink {
      volatile boolean ended;

      @Override
      public void success(Object event) {
        if (!ended) {
          messenger.send(name, codec.encodeSuccessEnvelope(event));
        }
      }

      @Override
      public void error(String errorCode, String errorMessage, Object errorDetails) {
        if (!ended) {
          messenger.send(name, codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
        }
      }

      @Override
      public void endOfStream() {
        if (!ended) {
          ended = true;
          messenger.send(name, null);
        }
      }
    }
  }
}
