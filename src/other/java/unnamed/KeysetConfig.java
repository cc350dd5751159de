package unnamed;

public final class KeysetConfig extends fql implements frj {
    public final static KeysetConfig DEFAULT_INSTANCE = new KeysetConfig();
    private static volatile fro parser = null;
    public fpn associatedData = fpn.d;
    public int bitField;
    public int format;
    public String keysetName = "";
    public String masterKeyUri = "";
    public String prefFileName = "";
    public boolean streaming;

    static {
        fql.y(KeysetConfig.class, DEFAULT_INSTANCE);
    }

    private KeysetConfig() {
    }

    @Override
    public final Object a(int switchValue, Object obj) {
        int switchValueMinus1 = switchValue - 1;
        if (switchValueMinus1 != 0) {
            if (switchValueMinus1 != 2) {
                switch (switchValueMinus1) {
                    case 3:
                        return new KeysetConfig();
                    case 4:
                        return new fqg<>(DEFAULT_INSTANCE);
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6:
                        fro parser = KeysetConfig.parser;
                        if (parser == null) {
                            synchronized (KeysetConfig.class) {
                                parser = KeysetConfig.parser;
                                if (parser == null) {
                                    parser = new fqh(DEFAULT_INSTANCE);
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
            KeysetConfig defaultInstance = DEFAULT_INSTANCE;
            return new frs(defaultInstance, "", objArr);
        }
        return (byte) 1;
    }
}
