package unnamed;

import j$.util.DesugarCollections;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Forwards one call's headers, messages and close status as maps tagged with callId and type,
 * posted to the main thread.
 */
public final class ClientStreamListener extends ClientCallListener {
    private final String callId;
    final NativeGrpcPlugin channel;

    public ClientStreamListener(NativeGrpcPlugin channel, String callId) {
        super(null);
        callId.getClass();
        this.channel = channel;
        this.callId = callId;
    }

    private final void sendEvent(Map map) {
        NativeGrpcPlugin owner = this.channel;
        IndexedPayloadRunnable task = new IndexedPayloadRunnable(owner, map, 20, null);
        owner.mainHandler.post(task);
    }

    // Copies all text (non "-bin") entries into a plain map
    private static final Map extractMetadata(ClientStatusHolder metadata) {
        Map headers = new LinkedHashMap();
        Iterable keys;
        // Empty metadata yields an empty map.
        if (metadata.isEmpty()) {
            keys = Collections.EMPTY_SET;
        } else {
            Set keySet = SetFactory.withExpectedSize(metadata.size);
            for (int i = 0; i < metadata.size; i++) {
                // String(byte[], int) with high byte 0 maps each byte to one char, so ASCII keys
                // come through unchanged.
                keySet.add(new String(metadata.keyAt(i), 0));
            }
            keys = DesugarCollections.unmodifiableSet(keySet);
        }
        if (keys != null) {
            for(Object next : keys) {
                String key = (String)next;
                key.getClass();
                // In gRPC metadata, keys ending in -bin carry binary values, so they are left out
                // rather than read as text.
                if (!key.endsWith("-bin")) {
                    ValueMarshaller marshaller = ClientStatusHolder.STRING_MARSHALLER;
                    int keyFlag = KeyConstants.DEFAULT_FLAG;
                    String value = (String) metadata.get(new MetadataKey(key, marshaller));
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
    public final void onHeaders(ClientStatusHolder metadata) {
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
    public final void onMessage(Object message) {
        KeyValue[] pairs = new KeyValue[3];
        String id = this.callId;
        pairs[0] = new KeyValue("callId", id);
        pairs[1] = new KeyValue("type", "message");
        pairs[2] = new KeyValue("message", message);
        final var event = ClientCallListener.mapOfPairs(pairs);
        this.sendEvent(event);

        final var call = (ActiveCall)channel.activeCalls.get(id);
        if (call != null) {
            // The next message is requested only after this one is forwarded, so messages are
            // pulled one at a time.
            call.requestNext();
        }

    }

    @Override
    public final void onReady() {}

    @Override
    public final void onClose(CallStatus status, ClientStatusHolder metadata) {
        status.getClass();
        KeyValue[] pairs = new KeyValue[5];
        String id = this.callId;
        pairs[0] = new KeyValue("callId", id);
        pairs[1] = new KeyValue("type", "status");
        Integer code = status.statusCode.value;
        pairs[2] = new KeyValue("code", code);
        pairs[3] = new KeyValue("message", status.description);
        final var trailerMap = extractMetadata(metadata);
        pairs[4] = new KeyValue("trailers", trailerMap);
        final var event = ClientCallListener.mapOfPairs(pairs);
        this.sendEvent(event);
        // The status event is the last for this call; removing the entry stops onMessage from
        // requesting more.
        this.channel.activeCalls.remove(id);

    }
}
