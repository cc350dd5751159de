/*
 * Holds the headers and body of one response. Equality compares the header maps and the body byte
 * contents, and hashCode combines the same two values.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;

/** Class to represent a response from a CORP HTTP request. */
final class CorpHttpResponse {

    public final Map headers;
    public final byte[] body;

    public CorpHttpResponse(Map headers, byte[] body) {
        this.headers = headers;
        this.body = body;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof CorpHttpResponse) {
            CorpHttpResponse response = (CorpHttpResponse) o;
            // Arrays.equals compares byte contents, so two equal bodies in separate arrays still
            // match.
            return headers.equals(response.headers) && Arrays.equals(body, response.body);
        }
        // Any other type falls back to identity equality.
        return super.equals(o);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(headers, Arrays.hashCode(body));
    }
}
