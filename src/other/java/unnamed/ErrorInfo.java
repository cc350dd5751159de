/*
 * A protobuf-lite style message that carries an error's code, message and description strings,
 * with a bit field marking which are set. A shared default instance is created and registered when
 * the class loads. dispatch answers the runtime's numbered requests: schema info, new instances,
 * builders, the default instance and a lazily created parser.
 */
package unnamed;

public final class ErrorInfo extends ProtoMessage implements ProtoMessageOrBuilder {
    public final static ErrorInfo DEFAULT_INSTANCE = new ErrorInfo();
    private static volatile ProtoParser parser = null;
    /**
     * ReplyCallback sets bit 1 with code, bit 2 with message and bit 4 with description; for
     * example, an error with no message gets bitField 5.
     */
    public int bitField;
    public String code = "";
    public String message = "";
    public String description = "";

    static {
        ProtoMessage.registerDefaultInstance(ErrorInfo.class, DEFAULT_INSTANCE);
    }

    private ErrorInfo() {
    }

    @Override
    public final Object dispatch(int method, Object arg) {
        // Maps request numbers to results: 1 returns byte 1, 3 schema info, 4 a new instance, 5 a
        // builder, 6 the default instance, 7 the parser; 2 and any other number throw
        // NullPointerException.
        int ordinal = method - 1;
        if (ordinal != 0) {
            if (ordinal != 2) {
                switch (ordinal) {
                    case 3:
                        return new ErrorInfo();
                    case 4:
                        return new ProtoBuilder(DEFAULT_INSTANCE);
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6:
                        // Double-checked locking on the volatile field means concurrent first
                        // callers share one parser and later callers skip the lock.
                        ProtoParser current = parser;
                        if (current == null) {
                            synchronized (ErrorInfo.class) {
                                current = parser;
                                if (current == null) {
                                    current = new DefaultInstanceParser(DEFAULT_INSTANCE);
                                    parser = current;
                                }
                            }
                        }
                        return current;
                    default:
                        throw null;
                }
            }
            Object[] objArr = {"", "", "", ""};
            return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objArr);
        }
        return (byte) 1;
    }
}
