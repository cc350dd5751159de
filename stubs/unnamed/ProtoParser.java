// Stand-in for the protobuf-lite runtime: a message parser.
package unnamed;

/**
 * No parse methods.
 */
public interface ProtoParser {}
