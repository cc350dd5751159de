// Stand-in for the protobuf-lite runtime: the error of parsing a malformed message.
package unnamed;

import java.io.IOException;

public class ProtoParseException extends IOException {
  public ProtoParseException(String message) {
    super(message);
  }
}
