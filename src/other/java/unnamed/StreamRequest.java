package unnamed;

public final class StreamRequest extends fql implements frj {
    public final static StreamRequest DEFAULT_INSTANCE = new StreamRequest();
    private static volatile fro parser = null;
    public int bitField;
    public boolean flag;
    public fpn payload = fpn.d;

    static {
        fql.y(StreamRequest.class, DEFAULT_INSTANCE);
    }

    private StreamRequest() {
    }

    @Override
    public final Object a(int switchValue, Object obj) {
        int switchValueMinus1 = switchValue - 1;
        if (switchValueMinus1 != 0) {
            if (switchValueMinus1 != 2) {
                switch (switchValueMinus1) {
                    case 3:
                        return new StreamRequest();
                    case 4:
                        return new fqg<>(DEFAULT_INSTANCE);
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6:
                        fro parser = StreamRequest.parser;
                        if (parser == null) {
                            synchronized (StreamRequest.class) {
                                parser = StreamRequest.parser;
                                if (parser == null) {
                                    parser = new fqh(DEFAULT_INSTANCE);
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
            StreamRequest defaultInstance = DEFAULT_INSTANCE;
            return new frs(defaultInstance, "", objArr);
        }
        return (byte) 1;
    }
}
