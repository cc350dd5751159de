/*
 * A byte buffer for one JPEG; getBuffer returns this same stream, not a copy.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/** Collects the bytes of one exported JPEG. */
final class JpegOutput extends ByteArrayOutputStream {
  ByteArrayOutputStream getBuffer() {
    return this;
  }
}
