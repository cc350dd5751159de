/*
 * Posted tasks that deliver one payload to an owner's event sink. The kind decides which owner
 * type to cast to and which sink to read, and the payload goes out only if that sink exists. The
 * sink is read when the task runs, not when it is built, so a listener that attached or cancelled
 * in the meantime is taken into account.
 */
package unnamed;

import io.flutter.plugin.common.EventChannel;

/**
 * Main-thread tasks that carry one payload, one per kind: kinds 11 and 12 send a managed-config
 * map (the snapshot on listen, the refresh after a restrictions change) to ManagedConfigPlugin's
 * event sink, kind 19 a captured mic chunk to the recorder's, kind 20 a gRPC call event to
 * NativeGrpcPlugin's, if Dart listens.
 */
public final class IndexedPayloadRunnable implements Runnable {
    private final Object owner;
    private final Object payload;
    private final int kind;

    /** The last argument is unused (always null). */
    public IndexedPayloadRunnable(Object owner, Object payload, int kind, Object unused) {
        this.owner = owner;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        EventChannel.EventSink sink;
        switch (this.kind) {
            case 11:
            case 12:
                sink = ((ManagedConfigPlugin) this.owner).eventSink;
                break;
            case 19:
                sink = ((MicAudioRecorder) this.owner).eventSink;
                break;
            case 20:
                sink = ((NativeGrpcPlugin) this.owner).getEventSink();
                break;
            default:
                // Any other kind fails when the task runs, on the thread that runs it.
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
        // A null sink means Dart is not listening, so the payload is dropped rather than kept for
        // later.
        if (sink != null) {
            sink.success(this.payload);
        }
    }
}
