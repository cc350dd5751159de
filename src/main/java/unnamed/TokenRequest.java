package unnamed;

public final class TokenRequest extends ProtoMessage implements ProtoMessageOrBuilder {
  public static final TokenRequest defaultInstance = new TokenRequest(0);
  private static volatile ProtoParser PARSER;
  public boolean forceNotification;
  public boolean requestEmail;
  public boolean useGoogleAuth;
  public boolean showDialog;
  public int version_;
  public TokenOptions options;
  public boolean silentMode;
  public AccountSelector selector;
  int retryCount;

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
        return new ProtoBuilder(defaultInstance);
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
