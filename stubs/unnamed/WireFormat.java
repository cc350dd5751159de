// Stand-in for the protobuf-lite runtime: reads the protobuf wire format without a schema, so
// that malformed input is rejected as the real parser would reject it.
package unnamed;

final class WireFormat {
  private WireFormat() {}

  /** Walks the fields from start to end; throws if a tag, length or group is malformed. */
  static void skipMessage(byte[] bytes, int start, int end) throws ProtoParseException {
    int[] pos = {start};
    skipFields(bytes, pos, end, -1);
  }

  private static void skipFields(byte[] bytes, int[] pos, int end, int group)
      throws ProtoParseException {
    while (pos[0] < end) {
      long tag = readVarint(bytes, pos, end);
      int number = (int) (tag >>> 3);
      if (number == 0) {
        throw new ProtoParseException("Protocol message contained an invalid tag (zero).");
      }
      switch ((int) (tag & 7)) {
        case 0:
          readVarint(bytes, pos, end);
          break;
        case 1:
          skip(pos, end, 8);
          break;
        case 2:
          long length = readVarint(bytes, pos, end);
          if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ProtoParseException("Protocol message had a negative or too long size.");
          }
          skip(pos, end, (int) length);
          break;
        case 3:
          // Groups recurse here with no depth limit, unlike protobuf-java's CodedInputStream,
          // which rejects nesting past its recursion limit with an InvalidProtocolBufferException
          // rather than overflowing the stack.
          skipFields(bytes, pos, end, number);
          break;
        case 4:
          if (number != group) {
            throw new ProtoParseException("Protocol message end-group tag did not match.");
          }
          return;
        case 5:
          skip(pos, end, 4);
          break;
        default:
          throw new ProtoParseException("Protocol message tag had invalid wire type.");
      }
    }
    if (group != -1) {
      throw new ProtoParseException("Protocol message group was not closed.");
    }
  }

  private static void skip(int[] pos, int end, int count) throws ProtoParseException {
    if (end - pos[0] < count) {
      throw new ProtoParseException("While parsing a protocol message, the input ended unexpectedly.");
    }
    pos[0] += count;
  }

  private static long readVarint(byte[] bytes, int[] pos, int end) throws ProtoParseException {
    long value = 0;
    for (int shift = 0; shift < 64; shift += 7) {
      if (pos[0] >= end) {
        throw new ProtoParseException("While parsing a protocol message, the input ended unexpectedly.");
      }
      byte b = bytes[pos[0]++];
      value |= (long) (b & 0x7f) << shift;
      if ((b & 0x80) == 0) {
        return value;
      }
    }
    throw new ProtoParseException("Protocol message contained a malformed varint.");
  }
}
