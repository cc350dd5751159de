package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Opens and sends a request's connection: through the configured socket-factory provider, wrapped
 * so the connection's assistants can answer a corp SSO redirect.
 */
public final class AuthenticatedStack {
    private static final String[] METHODS =
            {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};

    private final EntryConfig config;

    public AuthenticatedStack(EntryConfig config) {
        this.config = config;
    }

    /** Returns the connection with the request sent, ready for its response to be read. */
    public final HttpURLConnection executeRequest(QueuedRequest request) throws IOException {
        SsoClient factory = new SsoClient(config.provider);
        HttpURLConnection raw = factory.openConnection(new URL(request.url));
        Iterable assistants = (Iterable) config.entries;
        HttpURLConnection connection = raw instanceof HttpsURLConnection
                ? new SsoHttpsConnection(assistants, raw, factory)
                : new SsoRedirectConnection(assistants, raw, factory);
        int timeout = request.retryPolicy.timeoutMs;
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        for (Object header : request.headers().entrySet()) {
            Map.Entry entry = (Map.Entry) header;
            connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
        }
        connection.setRequestMethod(METHODS[request.method]);
        byte[] body = request.body();
        // POST, PUT and PATCH carry the body.
        if (body != null && (request.method == 1 || request.method == 2 || request.method == 7)) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        return connection;
    }
}
