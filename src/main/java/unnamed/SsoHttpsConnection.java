/*
 * Presents an HTTPS connection whose request and response handling runs through an
 * SsoRedirectConnection built around the same delegate, so SSO login redirects are resolved and
 * the request replayed before the caller sees a response. General HTTP calls go to that wrapper:
 * headers, body, timeouts and response data. TLS-specific calls such as cipher suite,
 * certificates, hostname verifier and socket factory go to whichever connection the wrapper
 * currently holds, cast to HttpsURLConnection. Because the wrapper may swap its delegate during
 * connect, TLS reads made after connecting describe the replacement connection, not the one passed
 * in.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

public final class SsoHttpsConnection extends HttpsURLConnection {
    /**
     * Owns the live delegate, the recorded headers and body, and the connected flag; every
     * HTTP-level method forwards here so that state stays in one place.
     */
    private final SsoRedirectConnection assisted;

    /**
     * The superclass is given the delegate's URL; the wrapper constructor turns off the delegate's
     * own redirect following so 302 responses reach the SSO redirect flow.
     */
    public SsoHttpsConnection(Iterable assistants, HttpURLConnection delegate, SsoClient connectionFactory) {
        super(delegate.getURL());
        this.assisted = new SsoRedirectConnection(assistants, delegate, connectionFactory);
    }

    /**
     * Reads the wrapper's delegate on every call rather than caching it, because a successful SSO
     * replay replaces it; the cast assumes the current delegate is an HttpsURLConnection and
     * throws ClassCastException otherwise.
     */
    private final HttpsURLConnection httpsDelegate() {
        return (HttpsURLConnection)this.assisted.delegate;
    }

    @Override
    public final void addRequestProperty(String key, String value) {
        this.assisted.addRequestProperty(key, value);
    }

    @Override
    public final void connect() {
        // Runs the redirect flow at most once per connect cycle; later calls return at once until
        // disconnect clears the connected flag.
        this.assisted.ensureConnected();
    }

    @Override
    public final void disconnect() {
        // Disconnects the current delegate and clears the connected flag, so the next response
        // accessor goes through ensureConnected again.
        this.assisted.disconnect();
    }

    @Override
    public final boolean equals(Object object) {
        // Equality and hash code follow the wrapper's current delegate, so they can change once a
        // replay swaps it.
        return this.assisted.equals(object);
    }

    @Override
    public final boolean getAllowUserInteraction() {
        return this.assisted.getAllowUserInteraction();
    }

    @Override
    public final String getCipherSuite() {
        // Read after connecting, this reports the suite of the replacement connection if an SSO
        // replay happened.
        return this.httpsDelegate().getCipherSuite();
    }

    @Override
    public final int getConnectTimeout() {
        return this.assisted.getConnectTimeout();
    }

    @Override
    public final Object getContent() throws IOException {
        // Connects first through the wrapper, so an I/O failure during the redirect flow surfaces
        // here.
        return this.assisted.getContent();
    }

    @Override
    public final String getContentEncoding() {
        // Header-derived accessors like this one connect through the wrapper's quiet path: an
        // IOException while connecting is swallowed and the delegate's own answer is returned.
        return this.assisted.getContentEncoding();
    }

    @Override
    public final int getContentLength() {
        return this.assisted.getContentLength();
    }

    @Override
    public final long getContentLengthLong() {
        // Always throws UnsupportedOperationException; callers need getContentLength, which
        // returns an int.
        throw new UnsupportedOperationException();
    }

    @Override
    public final String getContentType() {
        return this.assisted.getContentType();
    }

    @Override
    public final long getDate() {
        return this.assisted.getDate();
    }

    @Override
    public final boolean getDefaultUseCaches() {
        return this.assisted.getDefaultUseCaches();
    }

    @Override
    public final boolean getDoInput() {
        return this.assisted.getDoInput();
    }

    @Override
    public final boolean getDoOutput() {
        return this.assisted.getDoOutput();
    }

    @Override
    public final InputStream getErrorStream() {
        return this.assisted.getErrorStream();
    }

    @Override
    public final long getExpiration() {
        return this.assisted.getExpiration();
    }

    @Override
    public final String getHeaderField(int n) {
        return this.assisted.getHeaderField(n);
    }

    @Override
    public final long getHeaderFieldDate(String name, long defaultValue) {
        return this.assisted.getHeaderFieldDate(name, defaultValue);
    }

    @Override
    public final int getHeaderFieldInt(String name, int defaultValue) {
        return this.assisted.getHeaderFieldInt(name, defaultValue);
    }

    @Override
    public final String getHeaderFieldKey(int n) {
        return this.assisted.getHeaderFieldKey(n);
    }

    @Override
    public final long getHeaderFieldLong(String name, long defaultValue) {
        // Always throws UnsupportedOperationException; use getHeaderFieldInt or getHeaderField and
        // parse the value.
        throw new UnsupportedOperationException();
    }

    @Override
    public final Map getHeaderFields() {
        return this.assisted.getHeaderFields();
    }

    @Override
    public final HostnameVerifier getHostnameVerifier() {
        // Set and read on the current delegate; when a replay opens an HTTPS replacement, a
        // non-null verifier from the old delegate is copied onto it.
        return this.httpsDelegate().getHostnameVerifier();
    }

    @Override
    public final long getIfModifiedSince() {
        return this.assisted.getIfModifiedSince();
    }

    @Override
    public final InputStream getInputStream() throws IOException {
        return this.assisted.getInputStream();
    }

    @Override
    public final boolean getInstanceFollowRedirects() {
        return this.assisted.getInstanceFollowRedirects();
    }

    @Override
    public final long getLastModified() {
        return this.assisted.getLastModified();
    }

    @Override
    public final Certificate[] getLocalCertificates() {
        return this.httpsDelegate().getLocalCertificates();
    }

    @Override
    public final Principal getLocalPrincipal() {
        return this.httpsDelegate().getLocalPrincipal();
    }

    @Override
    public final OutputStream getOutputStream() throws IOException {
        // Returns the wrapper's buffering stream rather than the raw delegate stream, so what is
        // written can be resent on a replacement connection after an SSO exchange.
        return this.assisted.getOutputStream();
    }

    @Override
    public final Principal getPeerPrincipal() throws SSLPeerUnverifiedException {
        return this.httpsDelegate().getPeerPrincipal();
    }

    @Override
    public final Permission getPermission() throws IOException {
        return this.assisted.getPermission();
    }

    @Override
    public final int getReadTimeout() {
        return this.assisted.getReadTimeout();
    }

    @Override
    public final String getRequestMethod() {
        return this.assisted.getRequestMethod();
    }

    @Override
    public final Map getRequestProperties() {
        return this.assisted.getRequestProperties();
    }

    @Override
    public final String getRequestProperty(String key) {
        return this.assisted.getRequestProperty(key);
    }

    @Override
    public final int getResponseCode() throws IOException {
        // Reports the status after the redirect flow, so a 302 that an assistant handled is
        // replaced by the replayed request's code.
        return this.assisted.getResponseCode();
    }

    @Override
    public final String getResponseMessage() throws IOException {
        return this.assisted.getResponseMessage();
    }

    @Override
    public final SSLSocketFactory getSSLSocketFactory() {
        return this.httpsDelegate().getSSLSocketFactory();
    }

    @Override
    public final Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
        return this.httpsDelegate().getServerCertificates();
    }

    @Override
    public final URL getURL() {
        return this.assisted.getURL();
    }

    @Override
    public final boolean getUseCaches() {
        return this.assisted.getUseCaches();
    }

    @Override
    public final int hashCode() {
        return this.assisted.hashCode();
    }

    @Override
    public final void setAllowUserInteraction(boolean allowUserInteraction) {
        this.assisted.setAllowUserInteraction(allowUserInteraction);
    }

    @Override
    public final void setChunkedStreamingMode(int chunkLength) {
        // Recorded by the wrapper as well as set on the delegate, so a replacement connection gets
        // the same chunk length; a negative value is not replayed.
        this.assisted.setChunkedStreamingMode(chunkLength);
    }

    @Override
    public final void setConnectTimeout(int timeout) {
        this.assisted.setConnectTimeout(timeout);
    }

    @Override
    public final void setDefaultUseCaches(boolean defaultUseCaches) {
        this.assisted.setDefaultUseCaches(defaultUseCaches);
    }

    @Override
    public final void setDoInput(boolean doInput) {
        this.assisted.setDoInput(doInput);
    }

    @Override
    public final void setDoOutput(boolean doOutput) {
        this.assisted.setDoOutput(doOutput);
    }

    /**
     * The length is stored for replay; this and the long overload write the same field, so the
     * last call wins.
     */
    @Override
    public final void setFixedLengthStreamingMode(int contentLength) {
        this.assisted.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public final void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.httpsDelegate().setHostnameVerifier(hostnameVerifier);
    }

    @Override
    public final void setIfModifiedSince(long ifModifiedSince) {
        this.assisted.setIfModifiedSince(ifModifiedSince);
    }

    @Override
    public final void setInstanceFollowRedirects(boolean followRedirects) {
        // Passing false is accepted and does nothing, since the delegate already has redirects
        // off; passing true throws, because redirects are left to the wrapper's SSO flow.
        if (followRedirects) {
            throw new UnsupportedOperationException("AssistedHttpsUrlConnection cannot follow redirects");
        }
    }

    @Override
    public final void setReadTimeout(int timeout) {
        this.assisted.setReadTimeout(timeout);
    }

    @Override
    public final void setRequestMethod(String method) throws ProtocolException {
        this.assisted.setRequestMethod(method);
    }

    @Override
    public final void setRequestProperty(String key, String value) {
        // Goes through the wrapper so the header is recorded and re-added to any replacement
        // connection, replacing earlier values for the same key.
        this.assisted.setRequestProperty(key, value);
    }

    @Override
    public final void setSSLSocketFactory(SSLSocketFactory factory) {
        // Applies to the connection current at the time of the call; a replay carries over the
        // hostname verifier, while the replacement keeps whatever socket factory the connection
        // factory gave it.
        this.httpsDelegate().setSSLSocketFactory(factory);
    }

    @Override
    public final void setUseCaches(boolean useCaches) {
        this.assisted.setUseCaches(useCaches);
    }

    @Override
    public final String toString() {
        // Describes the current delegate, so the text changes after a replay.
        return this.assisted.toString();
    }

    @Override
    public final boolean usingProxy() {
        return this.assisted.usingProxy();
    }

    @Override
    public final Object getContent(Class[] classes) throws IOException {
        return this.assisted.getContent(classes);
    }

    @Override
    public final String getHeaderField(String name) {
        return this.assisted.getHeaderField(name);
    }

    @Override
    public final void setFixedLengthStreamingMode(long contentLength) {
        this.assisted.setFixedLengthStreamingMode(contentLength);
    }
}
