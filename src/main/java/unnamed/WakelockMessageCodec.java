/*
 * Extends Flutter's standard codec with two custom types: ToggleMessage is tagged with byte 129
 * and IsEnabledMessage with byte 130, and each tag is followed by the message's asList list,
 * encoded by the standard codec. Reading reverses this step, and every other type falls through to
 * the parent codec.
 */
package unnamed;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class WakelockMessageCodec extends StandardMessageCodec {

  public WakelockMessageCodec() {}
  

      @Override
      protected Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (type) {
  
        // As a Java byte, the cast value is -127, which matches the unsigned 129 that writeValue
        // writes.
        case (byte)129: {
          Object value = readValue(buffer);
          List list = value instanceof List ? (List) value : null;
          if (list != null) {
            // Only the first list element is used; a payload that is not a list yields null.
            return new ToggleMessage((Boolean) list.get(0));
          }
          return null;
        }
        case (byte)130: {
          Object value = readValue(buffer);
          List list = value instanceof List ? (List) value : null;
          if (list != null) {
            return new IsEnabledMessage((Boolean) list.get(0));
          }
          return null;
        }
        default:      
          return super.readValueOfType(type, buffer);
        }
      }
      @Override
      protected void writeValue(ByteArrayOutputStream stream, Object value) {
        
        if (value instanceof ToggleMessage) {
          stream.write(129);
          writeValue(stream, ((ToggleMessage) value).asList());
        } else if (value instanceof IsEnabledMessage) {
          stream.write(130);
          writeValue(stream, ((IsEnabledMessage) value).asList());
        } else {
          super.writeValue(stream, value);
        }
      }

}
