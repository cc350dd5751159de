// Stand-in for the protobuf-lite runtime's exception for bytes that are no valid message.
package unnamed;

import java.io.IOException;

public class ProtoParseException extends IOException {
  public ProtoParseException(String message) {
    super(message);
  }
}
