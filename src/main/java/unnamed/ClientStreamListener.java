package unnamed;

import io.grpc.ClientCall;
import io.grpc.Metadata;
import io.grpc.Status;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Forwards one call's headers, messages and close status as maps tagged with callId and type,
 * posted to the main thread.
 */
public final class ClientStreamListener extends ClientCallListener {
    private final String callId;
    final NativeGrpcPlugin plugin;

    public ClientStreamListener(NativeGrpcPlugin plugin, String callId) {
        super(null);
        callId.getClass();
        this.plugin = plugin;
        this.callId = callId;
    }

    private final void sendEvent(Map map) {
        NativeGrpcPlugin owner = this.plugin;
        IndexedPayloadRunnable task = new IndexedPayloadRunnable(owner, map, 20, null);
        owner.getMainHandler().post(task);
    }

    // Copies all text (non "-bin") entries into a plain map
    private static final Map extractMetadata(Metadata metadata) {
        Map headers = new LinkedHashMap();
        Iterable keys = metadata.keys();
        if (keys != null) {
            for(Object next : keys) {
                String key = (String)next;
                key.getClass();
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
        KeyValue[] pairs = new KeyValue[3];
        String id = this.callId;
        pairs[0] = new KeyValue("callId", id);
        pairs[1] = new KeyValue("type", "headers");
        final var headerMap = extractMetadata(metadata);
        pairs[2] = new KeyValue("headers", headerMap);
        final var event = ClientCallListener.mapOfPairs(pairs);
        this.sendEvent(event);
    }

    @Override
    public final void onMessage(byte[] message) {
        KeyValue[] pairs = new KeyValue[3];
        String id = this.callId;
        pairs[0] = new KeyValue("callId", id);
        pairs[1] = new KeyValue("type", "message");
        pairs[2] = new KeyValue("message", message);
        final var event = ClientCallListener.mapOfPairs(pairs);
        this.sendEvent(event);

        final var call = (ClientCall)plugin.getCalls().get(id);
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
        status.getClass();
        KeyValue[] pairs = new KeyValue[5];
        String id = this.callId;
        pairs[0] = new KeyValue("callId", id);
        pairs[1] = new KeyValue("type", "status");
        Integer code = status.getCode().value();
        pairs[2] = new KeyValue("code", code);
        pairs[3] = new KeyValue("message", status.getDescription());
        final var trailerMap = extractMetadata(metadata);
        pairs[4] = new KeyValue("trailers", trailerMap);
        final var event = ClientCallListener.mapOfPairs(pairs);
        this.sendEvent(event);
        // The status event is the last for this call; removing the entry stops onMessage from
        // requesting more.
        this.plugin.getCalls().remove(id);

    }
}
