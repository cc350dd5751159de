package unnamed;

import io.flutter.plugin.common.EventChannel;

/**
 * Main-thread tasks that carry one payload, one per kind: kind 19 sends a captured mic chunk to
 * the recorder's event sink, if Dart is listening.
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
        switch (this.kind) {
            case 19:
                EventChannel.EventSink sink = ((MicAudioRecorder) this.owner).eventSink;
                if (sink != null) {
                    sink.success(this.payload);
                }
                return;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
