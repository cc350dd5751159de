// Stand-in for the Flutter embedding: turns method calls and their result envelopes into bytes.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MethodCodec {
  ByteBuffer encodeMethodCall(MethodCall call);

  MethodCall decodeMethodCall(ByteBuffer call);

  ByteBuffer encodeSuccessEnvelope(Object result);

  ByteBuffer encodeErrorEnvelope(String code, String message, Object details);

  /** Returns the result, or throws FlutterException for an error envelope. */
  Object decodeEnvelope(ByteBuffer envelope);
}
