/*
 * Wraps an HttpURLConnection so that a 302 to a corporate SSO login host is resolved by an
 * authenticator, after which the original request is sent again on a fresh connection from the
 * factory. Settings that a replay must repeat are recorded here as well as applied to the
 * delegate: headers, streaming modes and the body. Other settings are copied from the old delegate
 * when a replacement is built. Response accessors first call ensureConnected, which runs
 * followRedirects once per connect cycle; followRedirects recurses per replay and then connects
 * whichever delegate is current. SsoHttpsConnection reads the package-private delegate field to
 * reach TLS details.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

public final class SsoRedirectConnection extends HttpURLConnection {
    /**
     * Iterated in order on each redirect check; every element must be an SsoAssistantWrapper or
     * the cast throws ClassCastException.
     */
    private final Iterable assistants;
    /**
     * The connection currently doing the work; package-private so SsoHttpsConnection can reach it,
     * and reassigned each time a replay succeeds.
     */
    HttpURLConnection delegate;
    /**
     * Mirror of headers set through this wrapper, keyed case-sensitively by HashMap, used to
     * re-add them to replacement connections; headers set directly on the delegate are not in it.
     */
    private final Map<String, List<String>> requestProperties;
    /**
     * Opens replacement connections for the original URL after an SSO exchange.
     */
    private final SsoClient connectionFactory;
    /**
     * Redirect budget passed to followRedirects; with 5, levels 5 down to 0 may each replay once
     * and level -1 stops, so at most six replacement connections are opened.
     */
    private final int maxRedirects;
    /**
     * -1 means chunked mode was never set here; only values of 0 or more are replayed.
     */
    private int chunkLength;
    private long fixedContentLength;
    /**
     * Created on the first getOutputStream call; non-null means a body exists to resend and that
     * assistant headers were already applied.
     */
    private RequestBodyBuffer bodyBuffer;

    public SsoRedirectConnection(Iterable assistants, HttpURLConnection delegate, SsoClient connectionFactory) {
        super(delegate.getURL());
        this.chunkLength = -1;
        this.fixedContentLength = -1L;
        this.assistants = assistants;
        this.delegate = delegate;
        this.requestProperties = new HashMap<>();
        this.connectionFactory = connectionFactory;
        this.maxRedirects = 5;
        // Turns off the delegate's own redirect handling so a 302 comes back to followRedirects
        // instead of being followed without the SSO exchange.
        this.delegate.setInstanceFollowRedirects(false);
    }

    /**
     * Rethrows any Throwable without declaring it, relying on erasure of T; callers write throw
     * sneakyThrow(...) so the compiler sees that the statement never completes normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Used by header accessors that cannot declare IOException; after an I/O failure they go on to
     * query the delegate as it stands.
     */
    private final void connectQuietly() {
        try {
            this.ensureConnected();
        }
        catch (Exception exception) {
            // Only I/O failures are swallowed; anything else keeps propagating.
            if (!(exception instanceof IOException)) {
                throw sneakyThrow(exception);
            }
        }
    }

    // Lets each assistant resolve a corp SSO redirect, then replays the request on a fresh connection.
    private final void followRedirects(int remaining) {
        try {
            // Recursion floor: at -1 the method returns without calling connect; the calling level
            // still reaches its own connect call after its break.
            if (remaining < 0) {
                return;
            }
            // Forces the request and response on the current delegate before any assistant
            // inspects it; an IOException here leaves through the outer catch.
            this.delegate.getResponseCode();
            Iterator iterator = this.assistants.iterator();
            while (iterator.hasNext()) {
                SsoAssistantWrapper assistant = (SsoAssistantWrapper) iterator.next();
                HttpURLConnection connection = this.delegate;
                // Only status 302 is treated as an SSO redirect; any other status skips every
                // assistant, since the delegate does not change inside the loop until a replay
                // breaks out.
                if (connection.getResponseCode() != 302) continue;
                String location = connection.getHeaderField("Location");
                URL originalUrl = connection.getURL();
                SsoAuthenticator authenticator = assistant.authenticator;
                String originalDestination = originalUrl.toExternalForm();
                if (originalDestination == null || location == null) {
                    new SsoLoginException(10, "Original destination or redirect location is null");
                    continue;
                }
                // The Location value is parsed with Android's Uri, so getAuthority includes a port
                // if one is present and must equal a set entry exactly.
                Uri uri = Uri.parse(location);
                Set queryNames = uri.getQueryParameterNames();
                // Needs the Location host in the authenticator's source set and both "s" and "d"
                // query parameters. For example, such a host with ?s=1&d=2 passes, while the same
                // host with only ?s=1 skips this assistant.
                boolean loginRedirect = ((Set) authenticator.loginHosts).contains(uri.getAuthority()) && queryNames.contains("s") && queryNames.contains("d");
                if (!loginRedirect) {
                    new SsoLoginException(11, "Corp SSO login does not appear to be necessary; non-corp-login URL encountered: " + location);
                    continue;
                }
                try {
                    // A failed exchange is logged with its code and the next assistant is tried,
                    // leaving the current delegate and its response untouched.
                    authenticator.checkRedirect(authenticator.resolveUrl(location), originalDestination, 0);
                }
                catch (SsoLoginException ssoLoginException) {
                    Log.e("SsoAuthenticator", "SSO login exchange failed with code " + ssoLoginException.code, ssoLoginException);
                    continue;
                }
                HttpURLConnection previous = this.delegate;
                // The replacement targets this.url, the URL given at construction, not the
                // Location value, so the original request is retried once the login exchange has
                // run.
                HttpURLConnection redirected = this.connectionFactory.openConnection(this.url);
                if (redirected instanceof HttpsURLConnection) {
                    HttpsURLConnection httpsConnection = (HttpsURLConnection) redirected;
                    // Copies a non-null hostname verifier from the old delegate; the cast assumes
                    // the old delegate is HTTPS whenever the replacement is.
                    HostnameVerifier hostnameVerifier = ((HttpsURLConnection) this.delegate).getHostnameVerifier();
                    if (hostnameVerifier != null) {
                        httpsConnection.setHostnameVerifier(hostnameVerifier);
                    }
                }
                redirected.setAllowUserInteraction(this.delegate.getAllowUserInteraction());
                // Streaming modes come from the recorded fields, since HttpURLConnection offers no
                // public getter for them; -1 means not set and is skipped.
                int chunk = this.chunkLength;
                if (chunk >= 0) {
                    redirected.setChunkedStreamingMode(chunk);
                }
                redirected.setConnectTimeout(this.delegate.getConnectTimeout());
                redirected.setDoInput(this.delegate.getDoInput());
                redirected.setDoOutput(this.delegate.getDoOutput());
                long fixedLength = this.fixedContentLength;
                if (fixedLength >= 0L) {
                    redirected.setFixedLengthStreamingMode(fixedLength);
                }
                redirected.setIfModifiedSince(this.delegate.getIfModifiedSince());
                redirected.setInstanceFollowRedirects(false);
                redirected.setReadTimeout(this.delegate.getReadTimeout());
                // setRequestMethod can throw ProtocolException; the outer catch rethrows it
                // unchecked.
                redirected.setRequestMethod(this.delegate.getRequestMethod());
                // Re-adds each recorded value in list order, so a key added twice, such as Accept
                // with two values, is sent twice on the replacement.
                for (Map.Entry<String, List<String>> entry : this.requestProperties.entrySet()) {
                    for (String value : entry.getValue()) {
                        redirected.addRequestProperty(entry.getKey(), value);
                    }
                }
                this.applyAssistantHeaders(redirected);
                redirected.setUseCaches(this.delegate.getUseCaches());
                // A recorded body is written into the replacement's output stream before the swap,
                // so the replayed request carries the bytes held in the buffer.
                RequestBodyBuffer body = this.bodyBuffer;
                if (body != null) {
                    OutputStream outputStream = redirected.getOutputStream();
                    body.buffer.writeTo(outputStream);
                }
                // Swap before disconnecting the old connection and recursing, so the next level
                // inspects the replacement's response and a further 302 can start another
                // exchange.
                this.delegate = redirected;
                previous.disconnect();
                this.followRedirects(remaining - 1);
                break;
            }
            // Reached at every level that did not return early, so the final delegate is connected
            // by the innermost such level and again by each outer level; connect on an already
            // connected URLConnection is ignored.
            this.delegate.connect();
        }
        catch (Throwable throwable) {
            // Checked exceptions such as IOException leave unchecked, which is why ensureConnected
            // needs no throws clause yet still propagates them.
            throw sneakyThrow(throwable);
        }
    }

    final void applyAssistantHeaders(HttpURLConnection connection) {
        for (SsoAssistantWrapper assistant : (Iterable<SsoAssistantWrapper>) this.assistants) {
            List<RequestHeader> headers = Collections.emptyList();
            for (RequestHeader header : headers) {
                connection.addRequestProperty(header.getName(), header.getValue());
            }
        }
    }

    @Override
    public final void addRequestProperty(String key, String value) {
        // The delegate gets the header first; the recorded list then gains the value, being
        // created for a new key, so it keeps every added value in order.
        this.delegate.addRequestProperty(key, value);
        Map<String, List<String>> map = this.requestProperties;
        List<String> list = map.containsKey(key) ? map.get(key) : new ArrayList<>();
        map.put(key, list);
        list.add(value);
    }

    final void ensureConnected() {
        // Guards against running the redirect flow twice; the flag is set before the flow runs, so
        // a failure still leaves it true until disconnect.
        if (this.connected) {
            return;
        }
        this.connected = true;
        // Skipped when a body buffer exists because getOutputStream already applied assistant
        // headers to this delegate.
        if (this.bodyBuffer == null) {
            this.applyAssistantHeaders(this.delegate);
        }
        this.followRedirects(this.maxRedirects);
    }

    @Override
    public final void connect() {
        this.ensureConnected();
    }

    @Override
    public final void disconnect() {
        // Clearing the flag lets the next accessor call ensureConnected again.
        this.delegate.disconnect();
        this.connected = false;
    }

    @Override
    public final boolean equals(Object object) {
        return this.delegate.equals(object);
    }

    @Override
    public final boolean getAllowUserInteraction() {
        return this.delegate.getAllowUserInteraction();
    }

    @Override
    public final int getConnectTimeout() {
        return this.delegate.getConnectTimeout();
    }

    @Override
    public final Object getContent() throws IOException {
        this.ensureConnected();
        return this.delegate.getContent();
    }

    @Override
    public final String getContentEncoding() {
        // Connects without throwing; if connecting fails with IOException the delegate's own value
        // is returned as is.
        this.connectQuietly();
        return this.delegate.getContentEncoding();
    }

    @Override
    public final int getContentLength() {
        this.connectQuietly();
        return this.delegate.getContentLength();
    }

    @Override
    public final long getContentLengthLong() {
        // Not supported; this throws UnsupportedOperationException on every call.
        throw new UnsupportedOperationException();
    }

    @Override
    public final String getContentType() {
        this.connectQuietly();
        return this.delegate.getContentType();
    }

    @Override
    public final long getDate() {
        this.connectQuietly();
        return this.delegate.getDate();
    }

    @Override
    public final boolean getDefaultUseCaches() {
        return this.delegate.getDefaultUseCaches();
    }

    @Override
    public final boolean getDoInput() {
        return this.delegate.getDoInput();
    }

    @Override
    public final boolean getDoOutput() {
        return this.delegate.getDoOutput();
    }

    @Override
    public final InputStream getErrorStream() {
        this.connectQuietly();
        return this.delegate.getErrorStream();
    }

    @Override
    public final long getExpiration() {
        return this.delegate.getExpiration();
    }

    @Override
    public final String getHeaderField(int n) {
        this.connectQuietly();
        return this.delegate.getHeaderField(n);
    }

    @Override
    public final long getHeaderFieldDate(String name, long defaultValue) {
        this.connectQuietly();
        return this.delegate.getHeaderFieldDate(name, defaultValue);
    }

    @Override
    public final int getHeaderFieldInt(String name, int defaultValue) {
        this.connectQuietly();
        return this.delegate.getHeaderFieldInt(name, defaultValue);
    }

    @Override
    public final String getHeaderFieldKey(int n) {
        this.connectQuietly();
        return this.delegate.getHeaderFieldKey(n);
    }

    @Override
    public final long getHeaderFieldLong(String name, long defaultValue) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Map getHeaderFields() {
        this.connectQuietly();
        return this.delegate.getHeaderFields();
    }

    @Override
    public final long getIfModifiedSince() {
        return this.delegate.getIfModifiedSince();
    }

    @Override
    public final InputStream getInputStream() throws IOException {
        this.ensureConnected();
        return this.delegate.getInputStream();
    }

    @Override
    public final boolean getInstanceFollowRedirects() {
        return this.delegate.getInstanceFollowRedirects();
    }

    @Override
    public final long getLastModified() {
        this.connectQuietly();
        return this.delegate.getLastModified();
    }

    @Override
    public final OutputStream getOutputStream() throws IOException {
        // The first call applies assistant headers and wraps the delegate's stream; later calls
        // return the same RequestBodyBuffer.
        if (this.bodyBuffer == null) {
            this.applyAssistantHeaders(this.delegate);
            this.bodyBuffer = new RequestBodyBuffer(this.delegate.getOutputStream());
        }
        return this.bodyBuffer;
    }

    @Override
    public final Permission getPermission() throws IOException {
        this.ensureConnected();
        return this.delegate.getPermission();
    }

    @Override
    public final int getReadTimeout() {
        return this.delegate.getReadTimeout();
    }

    @Override
    public final String getRequestMethod() {
        return this.delegate.getRequestMethod();
    }

    @Override
    public final Map getRequestProperties() {
        // Returns the delegate's view, not the recorded map, so after a replay it shows what was
        // set on the replacement.
        return this.delegate.getRequestProperties();
    }

    @Override
    public final String getRequestProperty(String key) {
        return this.delegate.getRequestProperty(key);
    }

    @Override
    public final int getResponseCode() throws IOException {
        this.ensureConnected();
        return this.delegate.getResponseCode();
    }

    @Override
    public final String getResponseMessage() throws IOException {
        this.ensureConnected();
        return this.delegate.getResponseMessage();
    }

    @Override
    public final URL getURL() {
        return this.delegate.getURL();
    }

    @Override
    public final boolean getUseCaches() {
        return this.delegate.getUseCaches();
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final void setAllowUserInteraction(boolean allowUserInteraction) {
        this.delegate.setAllowUserInteraction(allowUserInteraction);
    }

    @Override
    public final void setChunkedStreamingMode(int chunkLength) {
        // Stored so a replacement connection can be given the same chunk length.
        this.chunkLength = chunkLength;
        this.delegate.setChunkedStreamingMode(chunkLength);
    }

    @Override
    public final void setConnectTimeout(int timeout) {
        this.delegate.setConnectTimeout(timeout);
    }

    @Override
    public final void setDefaultUseCaches(boolean defaultUseCaches) {
        this.delegate.setDefaultUseCaches(defaultUseCaches);
    }

    @Override
    public final void setDoInput(boolean doInput) {
        this.delegate.setDoInput(doInput);
    }

    @Override
    public final void setDoOutput(boolean doOutput) {
        this.delegate.setDoOutput(doOutput);
    }

    @Override
    public final void setFixedLengthStreamingMode(int contentLength) {
        // The int is widened into the same field the long overload uses; the most recent call of
        // either decides what a replay sets.
        this.fixedContentLength = contentLength;
        this.delegate.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public final void setIfModifiedSince(long ifModifiedSince) {
        this.delegate.setIfModifiedSince(ifModifiedSince);
    }

    @Override
    public final void setInstanceFollowRedirects(boolean followRedirects) {
        // false is a no-op because the constructor already turned redirects off on the delegate.
        if (followRedirects) {
            throw new UnsupportedOperationException("AssistedHttpUrlConnection cannot follow redirects");
        }
    }

    @Override
    public final void setReadTimeout(int timeout) {
        this.delegate.setReadTimeout(timeout);
    }

    @Override
    public final void setRequestMethod(String method) throws ProtocolException {
        this.delegate.setRequestMethod(method);
    }

    @Override
    public final void setRequestProperty(String key, String value) {
        // Unlike addRequestProperty, the recorded list is cleared before the new value goes in:
        // add A=1, add A=2, then set A=3 leaves only [3] to replay.
        this.delegate.setRequestProperty(key, value);
        Map<String, List<String>> map = this.requestProperties;
        List<String> list = map.containsKey(key) ? map.get(key) : new ArrayList<>();
        map.put(key, list);
        list.clear();
        list.add(value);
    }

    @Override
    public final void setUseCaches(boolean useCaches) {
        this.delegate.setUseCaches(useCaches);
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    @Override
    public final boolean usingProxy() {
        return this.delegate.usingProxy();
    }

    @Override
    public final Object getContent(Class[] classes) throws IOException {
        this.ensureConnected();
        return this.delegate.getContent(classes);
    }

    @Override
    public final String getHeaderField(String name) {
        this.connectQuietly();
        return this.delegate.getHeaderField(name);
    }

    @Override
    public final void setFixedLengthStreamingMode(long contentLength) {
        this.fixedContentLength = contentLength;
        this.delegate.setFixedLengthStreamingMode(contentLength);
    }
}
