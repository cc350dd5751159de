// Stand-in for the protobuf-lite runtime: the marker of messages and builders.
package unnamed;

/**
 * Declares no methods.
 */
public interface ProtoMessageOrBuilder {}
