/*
 * A protobuf-lite style message for one stream step, holding a boolean flag and payload bytes with
 * a presence bit field. MessageRouter passes it to a handler's startStream when bit 4 of an
 * envelope is set. Its default instance is registered when the class loads, and dispatch serves
 * schema info, instances, builders and a lazily created parser.
 */
package unnamed;

public final class StreamRequest extends ProtoMessage implements ProtoMessageOrBuilder {
    public final static StreamRequest DEFAULT_INSTANCE = new StreamRequest();
    private static volatile ProtoParser parser = null;
    public int bitField;
    public boolean flag;
    public fpn payload = fpn.d;

    static {
        ProtoMessage.registerDefaultInstance(StreamRequest.class, DEFAULT_INSTANCE);
    }

    private StreamRequest() {
    }

    @Override
    public final Object dispatch(int method, Object arg) {
        // Request number 1 returns byte 1, 3 schema info, 4 a new instance, 5 a builder, 6 the
        // default instance and 7 the parser; 2 and any other number throw NullPointerException.
        int ordinal = method - 1;
        if (ordinal != 0) {
            if (ordinal != 2) {
                switch (ordinal) {
                    case 3:
                        return new StreamRequest();
                    case 4:
                        return new ProtoBuilder(DEFAULT_INSTANCE);
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6:
                        // Double-checked locking on the class keeps a single parser once the
                        // volatile field is set.
                        ProtoParser parser = StreamRequest.parser;
                        if (parser == null) {
                            synchronized (StreamRequest.class) {
                                parser = StreamRequest.parser;
                                if (parser == null) {
                                    parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                                    StreamRequest.parser = parser;
                                }
                            }
                        }
                        return parser;
                    default:
                        throw null;
                }
            }
            Object[] objArr = {"", "", ""};
            return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objArr);
        }
        return (byte) 1;
    }
}
