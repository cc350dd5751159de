// Stand-in for the protobuf-lite runtime: a message's field table, as the generated code gives it.
package unnamed;

public final class ProtoMessageInfo {
  /**
   * Arguments are discarded.
   */
  public ProtoMessageInfo(ProtoMessage defaultInstance, String info, Object[] objects) {}
}
