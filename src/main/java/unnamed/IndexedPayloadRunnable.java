package unnamed;

import io.flutter.plugin.common.EventChannel;

/**
 * The lambdas that R8 merged into one Runnable, told apart by kind; each takes an owner and a
 * payload. Kind 20 sends a gRPC call event to NativeGrpcPlugin's event sink, if Dart listens.
 */
final class IndexedPayloadRunnable implements Runnable {
    private final Object owner;
    private final Object payload;
    private final int kind;

    IndexedPayloadRunnable(Object owner, Object payload, int kind, Object unused) {
        this.owner = owner;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 20: {
                EventChannel.EventSink sink = ((NativeGrpcPlugin) owner).getEventSink();
                if (sink != null) {
                    sink.success(payload);
                }
                return;
            }
        }
    }
}
