/*
 * The top-level message exchanged on the message channel. It carries a task id (bit 1), a task
 * request (bit 2), a stream request (bit 4) and an error (bit 8). MessageRouter reads the first
 * three to route incoming messages, and ReplyCallback fills the error when replying to a failed
 * task. The default instance is built in the static block and registered there, and dispatch
 * answers the same numbered requests as the other messages, using nested checks instead of a
 * switch.
 */
package unnamed;

public final class TaskEnvelope extends ProtoMessage implements ProtoMessageOrBuilder {
    private static volatile ProtoParser parser;
    public static final TaskEnvelope DEFAULT_INSTANCE;
    public int bitField;
    public ErrorInfo error;
    public TaskRequest request;
    public StreamRequest stream;
    public int taskId;

    static {
        // The default instance leaves all message fields null; readers substitute each type's
        // DEFAULT_INSTANCE when a field is null.
        TaskEnvelope taskEnvelope = new TaskEnvelope(0);
        DEFAULT_INSTANCE = taskEnvelope;
        ProtoMessage.registerDefaultInstance(TaskEnvelope.class, taskEnvelope);
    }

    private TaskEnvelope() {
    }

    @Override
    public final Object dispatch(int method, Object arg) {
        // Request number 1 returns byte 1, 3 schema info, 4 a new envelope, 5 a builder, 6 the
        // default instance and 7 the parser; 2 and any other number throw NullPointerException.
        int ordinal = method - 1;
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal != 6) {
                                throw null;
                            }
                            ProtoParser current = parser;
                            if (current == null) {
                                synchronized (TaskEnvelope.class) {
                                    current = parser;
                                    if (current == null) {
                                        current = new DefaultInstanceParser(DEFAULT_INSTANCE);
                                        parser = current;
                                    }
                                }
                            }
                            return current;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoBuilder(DEFAULT_INSTANCE);
                }
                return new TaskEnvelope(0);
            }
            return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
        }
        return (byte) 1;
    }

    /**
     * The argument is ignored; this constructor creates both the default instance and the new
     * instances returned by dispatch.
     */
    public TaskEnvelope(int i) {
    }
}
