// Stand-in for the protobuf-lite runtime's generated-message base. Message schemas are hidden
// (GUIDE decision 7), so parsing checks the wire format and keeps every field unknown: a parsed
// message has default values.
package unnamed;

import java.util.Arrays;

public abstract class ProtoMessage {
  /** The fields read by parsing, none of them known to the schema. */
  protected byte[] unknownFields = new byte[0];

  /** Method 4 makes a new empty message of the same type. */
  public abstract Object dispatch(int method, Object arg);

  public static ProtoMessage parsePartial(
      ProtoMessage defaultInstance, byte[] bytes, int offset, int length,
      ProtoExtensions extensions) throws ProtoParseException {
    checkWireFormat(bytes, offset, offset + length);
    ProtoMessage message = (ProtoMessage) defaultInstance.dispatch(4, null);
    message.unknownFields = Arrays.copyOfRange(bytes, offset, offset + length);
    return message;
  }

  /** No required field is known, so every parsed message is initialized. */
  public static ProtoMessage checkInitialized(ProtoMessage message) throws ProtoParseException {
    return message;
  }

  /** Walks the fields: a tag, then a varint, 8 bytes, a length and its bytes, or 4 bytes. */
  private static void checkWireFormat(byte[] bytes, int position, int end)
      throws ProtoParseException {
    int openGroups = 0;
    while (position < end) {
      long[] read = readVarint(bytes, position, end);
      position = (int) read[1];
      if (read[0] >>> 3 == 0) {
        throw new ProtoParseException("Protocol message contained an invalid tag (zero).");
      }
      switch ((int) (read[0] & 7)) {
        case 0:
          position = (int) readVarint(bytes, position, end)[1];
          break;
        case 1:
          position += 8;
          break;
        case 2:
          read = readVarint(bytes, position, end);
          position = (int) Math.min(read[1] + read[0], Integer.MAX_VALUE);
          break;
        case 3:
          openGroups++;
          break;
        case 4:
          if (--openGroups < 0) {
            throw new ProtoParseException("Protocol message end-group tag did not match.");
          }
          break;
        case 5:
          position += 4;
          break;
        default:
          throw new ProtoParseException("Protocol message tag had invalid wire type.");
      }
      if (position > end || position < 0) {
        throw new ProtoParseException("While parsing a protocol message, the input ended"
            + " unexpectedly in the middle of a field.");
      }
    }
    if (openGroups != 0) {
      throw new ProtoParseException("Protocol message end-group tag did not match.");
    }
  }

  /** A varint's value and the position after it. */
  private static long[] readVarint(byte[] bytes, int position, int end)
      throws ProtoParseException {
    long value = 0;
    for (int shift = 0; shift < 64; shift += 7) {
      if (position >= end) {
        throw new ProtoParseException("While parsing a protocol message, the input ended"
            + " unexpectedly in the middle of a field.");
      }
      byte b = bytes[position++];
      value |= (long) (b & 0x7f) << shift;
      if (b >= 0) {
        return new long[] {value, position};
      }
    }
    throw new ProtoParseException("CodedInputStream encountered a malformed varint.");
  }
}
