/*
 * A queued HTTP request that carries its own headers and body. parseResponse wraps a copy of the
 * network headers and the raw data in a CorpHttpResponse. deliver then hands it to the Dart result
 * as a response map.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/** Represents a generic CORP HTTP request. */
final class CorpHttpRequest extends QueuedRequest {
    private final Object lock = new Object();
    private final Map headers;
    private final byte[] body;
    private final Holder result;

    public CorpHttpRequest(
            int method,
            String url,
            Map headers,
            byte[] body,
            Holder result,
            Holder errorResult) {
        super(method, url, errorResult);
        this.headers = headers;
        this.body = body;
        this.result = result;
    }

    @Override
    public final Map headers() {
        return headers;
    }

    @Override
    protected final void deliver(Object response) {
        // The status code sent to Dart is always the literal 200, whatever the network result
        // held.
        Holder result;

        // The result holder is read under the request's own lock.
        synchronized (lock) {
            result = this.result;
        }
        ((MethodChannel.Result) result.value).success(CorpHttpPlugin.createResponse(((CorpHttpResponse) response).body, ((CorpHttpResponse) response).headers, 200));
    }

    /** Get body contents for the request. */
    @Override
    public final byte[] body() {
        return body;
    }

    /** Parses the network response into a {@link CorpHttpResponse}. */
    @Override
    protected final ParsedResponse parseResponse(NetworkResult networkResponse) {
        CorpHttpResponse response =
                new CorpHttpResponse(
                        ImmutableMap.copyOf(networkResponse.headers),
                        networkResponse.data);
        return new ParsedResponse(response);
    }
}
