package unnamed;

import io.grpc.Metadata;
import io.grpc.Status;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Forwards one call's headers, messages and close status as maps tagged with callId and type,
 * posted to the main thread.
 */
public final class ClientStreamListener extends ClientCallListener {
    private final String callId;
    final NativeGrpcPlugin plugin;

    public ClientStreamListener(NativeGrpcPlugin plugin, String callId) {
        super(null);
        Objects.requireNonNull(callId);
        this.plugin = plugin;
        this.callId = callId;
    }

    private final void sendEvent(Map map) {
        plugin.getMainHandler().post(new IndexedPayloadRunnable(plugin, map, 20, null));
    }

    // Copies all text (non "-bin") entries into a plain map
    private static final Map extractMetadata(Metadata metadata) {
        Map headers = new LinkedHashMap();
        Iterable<String> keys = metadata.keys();
        if (keys != null) {
            for(String key : keys) {
                Objects.requireNonNull(key);
                // In gRPC metadata, keys ending in -bin carry binary values, so they are left out
                // rather than read as text.
                if (!key.endsWith("-bin")) {
                    String value = metadata.get(Metadata.Key.of(key, Metadata.ASCII_STRING_MARSHALLER));
                    // Entries whose value reads as null are skipped.
                    if (value != null) {
                        headers.put(key, value);
                    }
                }
            }
        }

        return headers;
    }

    @Override
    public final void onHeaders(Metadata metadata) {
        this.sendEvent(MapsKt.mapOf(
                new Pair("callId", callId),
                new Pair("type", "headers"),
                new Pair("headers", extractMetadata(metadata))));
    }

    @Override
    public final void onMessage(byte[] message) {
        this.sendEvent(MapsKt.mapOf(
                new Pair("callId", callId),
                new Pair("type", "message"),
                new Pair("message", message)));

        final var call = plugin.getCalls().get(callId);
        if (call != null) {
            // The next message is requested only after this one is forwarded, so messages are
            // pulled one at a time.
            call.request(1);
        }

    }

    @Override
    public final void onReady() {}

    @Override
    public final void onClose(Status status, Metadata metadata) {
        Objects.requireNonNull(status);
        this.sendEvent(MapsKt.mapOf(
                new Pair("callId", callId),
                new Pair("type", "status"),
                new Pair("code", status.getCode().value()),
                new Pair("message", status.getDescription()),
                new Pair("trailers", extractMetadata(metadata))));
        // The status event is the last for this call; removing the entry stops onMessage from
        // requesting more.
        this.plugin.getCalls().remove(callId);

    }
}
