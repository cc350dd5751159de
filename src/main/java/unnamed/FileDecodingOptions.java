/*
 * A message type with one flag and a revision field that answers the message runtime's requests
 * through dispatch. The runtime asks by number for a fresh instance, a builder, the shared default
 * instance or a parser, which is made lazily and cached. The static block registers the default
 * instance while the class loads.
 */
package unnamed;

public final class FileDecodingOptions extends ProtoMessage implements ProtoMessageOrBuilder {
  public static final FileDecodingOptions defaultInstance = new FileDecodingOptions(0);
  private static volatile ProtoParser PARSER;
  public boolean enabled;
  private int revision_;

  private FileDecodingOptions() {
  }

  public FileDecodingOptions(int i) {
  }

  @Override
  public final Object dispatch(int method, Object arg) {
    switch (method) {
      case 1:
        return (byte) 1;
      case 3:
        Object objects[] = {"", ""};
        return new ProtoMessageInfo(defaultInstance, "", objects);
      case 4:
        // A fresh instance on each call, separate from defaultInstance.
        return new FileDecodingOptions(0);
      case 5:
        return new ProtoBuilder(defaultInstance);
      case 6:
        return defaultInstance;
      case 7:
        // Double-checked locking: the volatile field is read once outside the lock on the common
        // path, then again inside it, so two racing threads create only one parser.
        ProtoParser parser = PARSER;
        if (parser == null) {
          synchronized (FileDecodingOptions.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultInstanceParser(defaultInstance);
              PARSER = parser;
            }
          }
        }
        return parser;
      default:
        throw null;
    }
  }

  static {
    // Static initializers run in text order, so defaultInstance is already assigned and a non-null
    // instance is registered.
    ProtoMessage.registerDefaultInstance(FileDecodingOptions.class, defaultInstance);
  }
}
