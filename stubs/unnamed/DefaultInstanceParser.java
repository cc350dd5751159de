// Stand-in for the protobuf-lite runtime: the parser that generated messages make from their
// default instance.
package unnamed;

public final class DefaultInstanceParser implements ProtoParser {
  public DefaultInstanceParser(ProtoMessage defaultInstance) {}
}
