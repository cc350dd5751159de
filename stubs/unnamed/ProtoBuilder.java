// Stand-in for the protobuf-lite runtime: the builder of a generated message. It edits its own
// mutable instance, copying it first when build() has handed it out.
package unnamed;

public class ProtoBuilder {
  public ProtoMessage instance;

  public ProtoBuilder(ProtoMessage defaultInstance) {
    this.instance = (ProtoMessage) defaultInstance.dispatch(4, null);
  }

  public final void copyOnWrite() {
    instance = instance.mutableCopy();
  }

  public final ProtoBuilder mergeFrom(ProtoMessage message) {
    if (!instance.isMutable()) {
      copyOnWrite();
    }
    instance.mergeFields(message);
    return this;
  }

  /**
   * No required-field check, unlike protobuf-lite's build(), which throws when uninitialized.
   */
  public final ProtoMessage build() {
    instance.makeImmutable();
    return instance;
  }
}
