package unnamed;

public final class TaskRequest extends fql implements frj {
    private static volatile fro parser;
    public static final TaskRequest DEFAULT_INSTANCE;
    public int bitField;
    public KeysetConfig keysetConfig;
    public PrefsConfig prefsConfig;

    static {
        TaskRequest taskRequest = new TaskRequest(0);
        DEFAULT_INSTANCE = taskRequest;
        fql.y(TaskRequest.class, taskRequest);
    }

    private TaskRequest() {
    }

    @Override
    public final Object a(int i, Object obj) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            if (i2 != 6) {
                                throw null;
                            }
                            fro current = parser;
                            if (current == null) {
                                synchronized (TaskRequest.class) {
                                    current = parser;
                                    if (current == null) {
                                        current = new fqh(DEFAULT_INSTANCE);
                                        parser = current;
                                    }
                                }
                            }
                            return current;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new fqg(DEFAULT_INSTANCE);
                }
                return new TaskRequest(0);
            }
            return new frs(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }

    public TaskRequest(int i) {
    }
}
