// Stand-in for the Flutter embedding: a named channel of method calls from Dart to the host.
package io.flutter.plugin.common;

import android.util.Log;
import java.nio.ByteBuffer;

public class MethodChannel {
  public interface Result {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
  }

  public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result);
  }

  private final BinaryMessenger messenger;
  private final String name;
  private final MethodCodec codec;
  private final BinaryMessenger.TaskQueue taskQueue;

  public MethodChannel(BinaryMessenger messenger, String name) {
    this(messenger, name, StandardMethodCodec.INSTANCE, null);
  }

  public MethodChannel(
      BinaryMessenger messenger, String name, MethodCodec codec,
      BinaryMessenger.TaskQueue taskQueue) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
    this.taskQueue = taskQueue;
  }

  public void setMethodCallHandler(MethodCallHandler handler) {
    messenger.setMessageHandler(
        name, handler == null ? null : new IncomingCallHandler(handler), taskQueue);
  }

  /** Decodes a call from Dart, runs the handler and encodes its one answer. */
  private final class IncomingCallHandler implements BinaryMessenger.BinaryMessageHandler {
    private final MethodCallHandler handler;

    IncomingCallHandler(MethodCallHandler handler) {
      this.handler = handler;
    }

    @Override
    public void onMessage(ByteBuffer message, BinaryMessenger.BinaryReply reply) {
      MethodCall call = codec.decodeMethodCall(message);
      try {
        handler.onMethodCall(call, new Result() {
          @Override
          public void success(Object result) {
            reply.reply(codec.encodeSuccessEnvelope(result));
          }

          @Override
          public void error(String errorCode, String errorMessage, Object errorDetails) {
            reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
          }

          @Override
          public void notImplemented() {
            reply.reply(null);
          }
        });
      } catch (RuntimeException e) {
        // A handler that throws answers an error; an Error is left to end the app.
        Log.e("MethodChannel#" + name, "Failed to handle method call", e);
        // The stack trace goes out here as the error details; the Flutter embedding sends null
        // details and puts the trace in a separate fourth field.
        reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), e));
      }
    }
  }
}
