/*
 * A protobuf-lite style message that configures a preference-based keyset task with a keyset name,
 * master key URI and preference file name. KeysetTask turns it into KeysetOptions with template
 * number 2 when bit 2 of the request is set. Its default instance is registered when the class
 * loads, and dispatch serves schema info, instances, builders and a lazily created parser.
 */
package unnamed;

public final class PrefsConfig extends ProtoMessage implements ProtoMessageOrBuilder {
    public final static PrefsConfig DEFAULT_INSTANCE = new PrefsConfig();
    private static volatile ProtoParser parser = null;
    /**
     * Bit 4 marks prefFileName as set; when it is clear, KeysetTask uses an empty file name.
     */
    public int bitField;
    public String keysetName = "";
    public String masterKeyUri = "";
    public String prefFileName = "";

    static {
        ProtoMessage.registerDefaultInstance(PrefsConfig.class, DEFAULT_INSTANCE);
    }

    private PrefsConfig() {
    }

    @Override
    public final Object dispatch(int method, Object arg) {
        // Request number 1 returns byte 1, 3 schema info, 4 a new instance, 5 a builder, 6 the
        // default instance and 7 the parser; 2 and any other value throw NullPointerException.
        int ordinal = method - 1;
        if (ordinal != 0) {
            if (ordinal != 2) {
                switch (ordinal) {
                    case 3:
                        return new PrefsConfig();
                    case 4:
                        return new ProtoBuilder(DEFAULT_INSTANCE);
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6:
                        // The parser is created at most once: the volatile field is read without
                        // the lock and rechecked inside it.
                        ProtoParser parser = PrefsConfig.parser;
                        if (parser == null) {
                            synchronized (PrefsConfig.class) {
                                parser = PrefsConfig.parser;
                                if (parser == null) {
                                    parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                                    PrefsConfig.parser = parser;
                                }
                            }
                        }
                        return parser;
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
