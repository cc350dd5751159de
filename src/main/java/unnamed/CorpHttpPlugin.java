/*
 * Turns a "sendHttp" call into a CorpHttpRequest and enqueues it on the shared HTTP request queue.
 * The Dart reply is not sent here: the request answers later, through deliver or through its error
 * holder. It maps the method name to an integer code, rejects a null or empty url, and defaults
 * the headers, body and timeout.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/** Plugin which is able to send Corp supported HTTP requests. */
public final class CorpHttpPlugin implements MethodChannel.MethodCallHandler, FlutterPlugin {
    private MethodChannel channel;

    /** Creates the response map from raw fields. */
    public static ImmutableMap createResponse(byte[] body, Map headers, int statusCode) {
        // ImmutableMap.of rejects null keys and values, so body and headers must be non-null here.
        return ImmutableMap.of("responseBody", body, "responseHeaders", headers, "statusCode", statusCode);
    }

    public CorpHttpPlugin() {}

    @Override
    public final void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        BinaryMessenger messenger = binding.getBinaryMessenger();
        channel = new MethodChannel(messenger, "plugins.flutter.io/corp_http");
        channel.setMethodCallHandler(this);
    }

    @Override
    public final void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        channel = null;
    }

    @Override
    public final void onMethodCall(MethodCall call, final MethodChannel.Result result) {
        if (call.method.equals("sendHttp")) {
            // GET, lowercase names and any other name not listed keep code 0. For example, "get"
            // and "GET" both give 0.
            int method = 0;
            String methodName = (String) call.argument("method");
            // Switching on a null String throws NullPointerException, so a call without a method
            // argument fails before the url check.
            switch (methodName) {
                case "PATCH":
                    method = 7;
                    break;
                case "POST":
                    method = 1;
                    break;
                case "DELETE":
                    method = 3;
                    break;
                case "PUT":
                    method = 2;
                    break;
                case "OPTIONS":
                    method = 5;
                    break;
                case "TRACE":
                    method = 6;
                    break;
                case "HEAD":
                    method = 4;
                    break;
            }
            String url = (String) call.argument("url");
            if (Strings.isNullOrEmpty(url)) {
                result.error("CORP_HTTP_BAD_URL", "Parameter 'url' not passed or empty.", null);
                return;
            }

            // Without a headers argument, the request gets an empty immutable map.
            Map headers = ImmutableMap.of();
            if (call.hasArgument("headers")) {
                headers = (Map) call.argument("headers");
            }

            byte[] body;
            if (call.hasArgument("body")) {
                body = (byte[]) call.argument("body");
            } else {
                // An absent body is sent as a zero-length array.
                body = new byte[0];
            }

            // Two separate Holder instances wrap the same Result, one for the success path and one
            // for errors, so either one answers the same Dart call.
            CorpHttpRequest corpRequest =
                    new CorpHttpRequest(
                            method,
                            url,
                            headers,
                            body,
                            new Holder(result),
                            new Holder(result));
            // The default timeout is 60000 ms, which is 60 seconds. A "timeout" argument of 5000
            // would set 5 seconds instead.
            int timeoutInMillis = 60000;
            if (call.hasArgument("timeout")) {
                timeoutInMillis = ((Integer) call.argument("timeout")).intValue();
            }
            corpRequest.retryPolicy = new TimeoutRetryPolicy(timeoutInMillis);
            // getInstance throws IllegalStateException when the singleton has not been set, so the
            // queue must be set up before the first sendHttp.
            HttpRequestQueue queue = CorpHttpRequestQueue.getInstance().queue;
            corpRequest.requestQueue = queue;
            // The request joins currentRequests under its lock before it gets a sequence number
            // and enters the cache queue, where the workers take it.
            synchronized (queue.currentRequests) {
                queue.currentRequests.add(corpRequest);
            }
            corpRequest.sequence = queue.sequenceCounter.incrementAndGet();
            queue.onRequestAdded();
            queue.cacheQueue.add(corpRequest);

            // No reply is sent here; the queued request answers result later.
            return;
        }
        result.notImplemented();
    }
}
