/*
 * Holds the scanner settings: flags for reporting, a paused start, model and camera choice, and
 * nested file-decoding and multi-scale configs. It answers the message runtime through dispatch by
 * number with an instance, a builder, the default instance or a cached parser. The static block
 * registers the default instance while the class loads.
 */
package unnamed;

public final class QrScannerConfig extends ProtoMessage implements ProtoMessageOrBuilder {
  public static final QrScannerConfig defaultInstance = new QrScannerConfig(0);
  private static volatile ProtoParser PARSER;
  public boolean reportEveryFrame;
  public boolean outputUnrecognizedBarcodes;
  public boolean startStreamPaused;
  public boolean useQrMobilenetV3;
  public int version_;
  public FileDecodingOptions options;
  public boolean useCameraX;
  public MultiScaleConfig multiScale;
  int retryCount;

  private QrScannerConfig() {
  }

  public QrScannerConfig(int i) {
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
        // A fresh instance on each call, separate from defaultInstance.
        return new QrScannerConfig(0);
      case 5:
        return new ProtoBuilder(defaultInstance);
      case 6:
        return defaultInstance;
      case 7:
        // The volatile field is read once into a local; the second read under the class lock lets
        // only one thread create the parser.
        ProtoParser parser = PARSER;
        if (parser == null) {
          synchronized (QrScannerConfig.class) {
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
    // Static code runs in text order, so defaultInstance is already set when it is registered.
    ProtoMessage.registerDefaultInstance(QrScannerConfig.class, defaultInstance);
  }
}
