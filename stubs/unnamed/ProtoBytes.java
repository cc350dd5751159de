// Stand-in for the protobuf-lite runtime's immutable byte string.
package unnamed;

public final class ProtoBytes {
  private final byte[] bytes;

  private ProtoBytes(byte[] bytes) {
    this.bytes = bytes;
  }

  public static ProtoBytes copyOf(byte[] bytes) {
    return new ProtoBytes(bytes.clone());
  }

  public int size() {
    return bytes.length;
  }

  public byte[] toByteArray() {
    return bytes.clone();
  }
}
