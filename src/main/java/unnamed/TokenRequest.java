package unnamed;

public final class TokenRequest extends ProtoMessage implements ProtoMessageOrBuilder {
  public static final TokenRequest defaultInstance = new TokenRequest(0);
  private static volatile ProtoParser PARSER;
  public boolean forceNotification_;
  public boolean requestEmail_;
  public boolean selector_;
  public boolean showDialog_;
  public int version_;
  public TokenOptions options_;
  public boolean silentMode_;
  public TokenSettings settings_;
  private int retryCount_;

  private TokenRequest() {
  }

  public TokenRequest(int i) {
  }

  @Override
  public final Object dispatch(int method, Object arg) {
    switch (method) {
      case 1:
        return (byte) 1;
      case 3:
        Object objects[] = {"", "", "", "", "", "", "", "", ""};
        return new ProtoMessageInfo(defaultInstance, "", objects);
      case 4:
        return new TokenRequest(0);
      case 5:
        return new ProtoMessageBuilder(defaultInstance);
      case 6:
        return defaultInstance;
      case 7:
        ProtoParser parser = PARSER;
        if (parser == null) {
          synchronized (TokenRequest.class) {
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
    ProtoMessage.registerDefaultInstance(TokenRequest.class, defaultInstance);
  }
}
