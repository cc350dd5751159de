/*
 * A protobuf-lite style message that configures a keyset task: keyset name, master key URI,
 * preference file name, template format, an encrypt flag and associated data bytes. KeysetTask
 * reads it to build KeysetOptions and to choose between encryption and decryption. Its default
 * instance is registered when the class loads, and dispatch serves schema info, instances,
 * builders and a lazily created parser.
 */
package unnamed;

public final class KeysetConfig extends ProtoMessage implements ProtoMessageOrBuilder {
    public final static KeysetConfig DEFAULT_INSTANCE = new KeysetConfig();
    private static volatile ProtoParser parser = null;
    /**
     * Passed as the associated data to the streaming encrypt or decrypt call in KeysetTask.
     */
    public fpn associatedData = fpn.d;
    /**
     * Bit 4 marks prefFileName as set; when it is clear, KeysetTask uses an empty file name.
     */
    public int bitField;
    /**
     * Converted by ProtoEnums.keyTemplateNumber; a result of 0 is replaced by template 1.
     */
    public int format;
    public String keysetName = "";
    public String masterKeyUri = "";
    public String prefFileName = "";
    /**
     * True selects the encrypting writer path in KeysetTask, false the decrypting reader path.
     */
    public boolean encrypt;

    static {
        ProtoMessage.registerDefaultInstance(KeysetConfig.class, DEFAULT_INSTANCE);
    }

    private KeysetConfig() {
    }

    @Override
    public final Object dispatch(int method, Object arg) {
        // Request number 1 returns byte 1, 3 the schema info, 4 a new instance, 5 a builder, 6 the
        // default instance and 7 the shared parser; 2 and any other number throw
        // NullPointerException.
        int ordinal = method - 1;
        if (ordinal != 0) {
            if (ordinal != 2) {
                switch (ordinal) {
                    case 3:
                        return new KeysetConfig();
                    case 4:
                        return new ProtoBuilder(DEFAULT_INSTANCE);
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6:
                        // The local copy of the volatile field is rechecked under the class lock,
                        // so at most one parser is stored.
                        ProtoParser parser = KeysetConfig.parser;
                        if (parser == null) {
                            synchronized (KeysetConfig.class) {
                                parser = KeysetConfig.parser;
                                if (parser == null) {
                                    parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                                    KeysetConfig.parser = parser;
                                }
                            }
                        }
                        return parser;
                    default:
                        throw null;
                }
            }
            Object[] objArr = {"", "", "", "", "", "", "", KeyTemplateVerifier.INSTANCE};
            return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objArr);
        }
        return (byte) 1;
    }
}
