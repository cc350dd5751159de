// Stand-in for the protobuf-lite runtime: the extension registry; no extensions are known here.
package unnamed;

public final class ProtoRegistry {
  private static final ProtoRegistry INSTANCE = new ProtoRegistry();

  public static ProtoRegistry getInstance() {
    return INSTANCE;
  }
}
