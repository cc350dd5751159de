// Stand-in for the Flutter embedding: method calls and envelopes in the standard message codec.
// A call is the list [method, arguments]; a success envelope is [0, result]; an error
// envelope is [1, code, message, details], where a Throwable detail becomes its stack trace.
package io.flutter.plugin.common;

import android.util.Log;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public final class StandardMethodCodec implements MethodCodec {
  public static final StandardMethodCodec INSTANCE =
      new StandardMethodCodec(StandardMessageCodec.INSTANCE);

  private final StandardMessageCodec messageCodec;

  private StandardMethodCodec(StandardMessageCodec messageCodec) {
    this.messageCodec = messageCodec;
  }

  @Override
  public ByteBuffer encodeMethodCall(MethodCall call) {
    // A two-item list here; the Flutter codec writes the method and the arguments as two values in
    // a row, and its envelopes start with a raw 0 or 1 byte rather than a list.
    return messageCodec.encodeMessage(Arrays.asList(call.method, call.arguments));
  }

  @Override
  public MethodCall decodeMethodCall(ByteBuffer call) {
    Object decoded = messageCodec.decodeMessage(call);
    if (decoded instanceof List && ((List<?>) decoded).size() == 2
        && ((List<?>) decoded).get(0) instanceof String) {
      List<?> list = (List<?>) decoded;
      return new MethodCall((String) list.get(0), list.get(1));
    }
    throw new IllegalArgumentException("Method call corrupted");
  }

  @Override
  public ByteBuffer encodeSuccessEnvelope(Object result) {
    return messageCodec.encodeMessage(Arrays.asList(0, result));
  }

  @Override
  public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
    if (details instanceof Throwable) {
      details = Log.getStackTraceString((Throwable) details);
    }
    return messageCodec.encodeMessage(Arrays.asList(1, code, message, details));
  }

  @Override
  public Object decodeEnvelope(ByteBuffer envelope) {
    List<?> list = (List<?>) messageCodec.decodeMessage(envelope);
    if (((Integer) list.get(0)) == 0) {
      return list.get(1);
    }
    throw new FlutterException((String) list.get(1), (String) list.get(2), list.get(3));
  }
}
