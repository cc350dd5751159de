package unnamed;

public final class PrefsConfig extends fql implements frj {
    public final static PrefsConfig DEFAULT_INSTANCE = new PrefsConfig();
    private static volatile fro parser = null;
    public int bitField;
    public String keysetName = "";
    public String masterKeyUri = "";
    public String prefFileName = "";

    static {
        fql.y(PrefsConfig.class, DEFAULT_INSTANCE);
    }

    private PrefsConfig() {
    }

    @Override
    public final Object a(int switchValue, Object obj) {
        int switchValueMinus1 = switchValue - 1;
        if (switchValueMinus1 != 0) {
            if (switchValueMinus1 != 2) {
                switch (switchValueMinus1) {
                    case 3:
                        return new PrefsConfig();
                    case 4:
                        return new fqg<>(DEFAULT_INSTANCE);
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6:
                        fro parser = PrefsConfig.parser;
                        if (parser == null) {
                            synchronized (PrefsConfig.class) {
                                parser = PrefsConfig.parser;
                                if (parser == null) {
                                    parser = new fqh(DEFAULT_INSTANCE);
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
            PrefsConfig defaultInstance = DEFAULT_INSTANCE;
            return new frs(defaultInstance, "", objArr);
        }
        return (byte) 1;
    }
}
