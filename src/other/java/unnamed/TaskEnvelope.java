package unnamed;

public final class TaskEnvelope extends fql implements frj {
    private static volatile fro parser;
    public static final TaskEnvelope DEFAULT_INSTANCE;
    public int bitField;
    public ErrorInfo error;
    public TaskRequest request;
    public StreamRequest stream;
    public int taskId;

    static {
        TaskEnvelope taskEnvelope = new TaskEnvelope(0);
        DEFAULT_INSTANCE = taskEnvelope;
        fql.y(TaskEnvelope.class, taskEnvelope);
    }

    private TaskEnvelope() {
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
                                synchronized (TaskEnvelope.class) {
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
                return new TaskEnvelope(0);
            }
            return new frs(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
        }
        return (byte) 1;
    }

    public TaskEnvelope(int i) {
    }
}
