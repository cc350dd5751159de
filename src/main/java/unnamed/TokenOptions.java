package unnamed;

public final class TokenOptions extends ProtoMessage implements ProtoMessageOrBuilder {
  public static final TokenOptions defaultInstance = new TokenOptions(0);
  private static volatile ProtoParser PARSER;
  public boolean enabled;
  private int revision_;

  private TokenOptions() {
  }

  public TokenOptions(int i) {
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
        return new TokenOptions(0);
      case 5:
        return new ProtoBuilder(defaultInstance);
      case 6:
        return defaultInstance;
      case 7:
        ProtoParser parser = PARSER;
        if (parser == null) {
          synchronized (TokenOptions.class) {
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
    ProtoMessage.registerDefaultInstance(TokenOptions.class, defaultInstance);
  }
}
