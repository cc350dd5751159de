/*
 * A protobuf-lite style message that selects the kind of task to start: keysetConfig with bit 1 or
 * prefsConfig with bit 2. KeysetTask tests bit 1 first and rejects a request with neither bit set.
 * The default instance is created and registered in the static block, and dispatch serves schema
 * info, instances, builders and a lazily created parser.
 */
package unnamed;

public final class TaskRequest extends ProtoMessage implements ProtoMessageOrBuilder {
    private static volatile ProtoParser parser;
    public static final TaskRequest DEFAULT_INSTANCE;
    public int bitField;
    public KeysetConfig keysetConfig;
    public PrefsConfig prefsConfig;

    static {
        TaskRequest taskRequest = new TaskRequest(0);
        DEFAULT_INSTANCE = taskRequest;
        ProtoMessage.registerDefaultInstance(TaskRequest.class, taskRequest);
    }

    private TaskRequest() {
    }

    @Override
    public final Object dispatch(int method, Object arg) {
        // Request number 1 returns byte 1, 3 schema info, 4 a new request, 5 a builder, 6 the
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
                            // The volatile field is rechecked under the class lock, so concurrent
                            // first callers end up with the same parser.
                            ProtoParser current = parser;
                            if (current == null) {
                                synchronized (TaskRequest.class) {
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
                return new TaskRequest(0);
            }
            return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }

    /**
     * The argument is ignored; this constructor builds both the default instance and the fresh
     * instances returned by dispatch.
     */
    public TaskRequest(int i) {
    }
}
