/*
 * Keeps one value. As an error listener it casts that value to a method-channel result and answers
 * with CORP_HTTP_ERROR, so it must be built with a MethodChannel.Result.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

/**
 * Holds a value. As a corp_http request's error listener it holds the call's result, and answers
 * it with the failure: the server's response as details when there was one.
 */
public final class Holder implements ErrorListener {
    public final Object value;

    public Holder(Object value) {
        this.value = value;
    }

    @Override
    public final void onErrorResponse(RequestError error) {
        NetworkResult response = error.response;
        // Details stay null when the error carries no response; otherwise they hold the body,
        // headers and status code.
        Object details = response == null ? null
                : CorpHttpPlugin.createResponse(response.data, response.headers, response.statusCode);
        ((MethodChannel.Result) value).error("CORP_HTTP_ERROR", error.getMessage(), details);
    }
}
