package unnamed;

import io.flutter.plugin.common.EventChannel;

/**
 * Main-thread tasks that carry one payload, one per kind: kind 19 sends a captured mic chunk to
 * the recorder's event sink, kind 20 a gRPC call event to NativeGrpcPlugin's, if Dart listens.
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
            case 19:
                sink = ((MicAudioRecorder) this.owner).eventSink;
                break;
            case 20:
                sink = ((NativeGrpcPlugin) this.owner).getEventSink();
                break;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
        if (sink != null) {
            sink.success(this.payload);
        }
    }
}
