// Stand-in for the protobuf-lite runtime's extension registry; the empty one is all there is.
package unnamed;

public final class ProtoExtensions {
  private static final ProtoExtensions EMPTY = new ProtoExtensions();

  private ProtoExtensions() {}

  public static ProtoExtensions empty() {
    return EMPTY;
  }
}
