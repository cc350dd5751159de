package unnamed;

public final class ErrorInfo extends fql implements frj {
    public final static ErrorInfo DEFAULT_INSTANCE = new ErrorInfo();
    private static volatile fro parser = null;
    public int bitField;
    public String code = "";
    public String message = "";
    public String stackTrace = "";

    static {
        fql.y(ErrorInfo.class, DEFAULT_INSTANCE);
    }

    private ErrorInfo() {
    }

    @Override
    public final Object a(int switchValue, Object obj) {
        int switchValueMinus1 = switchValue - 1;
        if (switchValueMinus1 != 0) {
            if (switchValueMinus1 != 2) {
                switch (switchValueMinus1) {
                    case 3:
                        return new ErrorInfo();
                    case 4:
                        return new fqg<>(DEFAULT_INSTANCE);
                    case 5:
                        return DEFAULT_INSTANCE;
                    case 6:
                        fro current = parser;
                        if (current == null) {
                            synchronized (ErrorInfo.class) {
                                current = parser;
                                if (current == null) {
                                    current = new fqh(DEFAULT_INSTANCE);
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
            ErrorInfo defaultInstance = DEFAULT_INSTANCE;
            return new frs(defaultInstance, "", objArr);
        }
        return (byte) 1;
    }
}
