/*
 * Wraps one of three objects and uses it in one of two ways: an SSL socket factory provider, a
 * Context, or a redirect string. openConnection opens a URL and, for HTTPS, installs the factory
 * that the provider returns. resolveSsoUrl binds an SsoUrlResolver to the SSO service and blocks
 * the calling thread until the binder arrives. It then sends the request as a Bundle in one
 * transaction and returns a new SsoClient holding the redirect string. Once the bind succeeds the
 * resolver is always closed, and every failure reaches the caller as an SsoResolveException with a
 * numeric code.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Provider;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * One wrapper whose delegate type depends on the constructor used. Each method casts delegate to
 * the type it needs, so calling a method that does not fit the constructor throws
 * ClassCastException.
 */
public final class SsoClient {
    /**
     * Holds whatever the chosen constructor received; an instance returned by resolveSsoUrl holds
     * the redirect URL string.
     */
    public final Object delegate;

    /**
     * The provider is asked again on every HTTPS open, so each connection gets whatever factory it
     * returns at that moment. URL.openConnection does not connect, so the caller still configures
     * and connects the result.
     */
    public final HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Only HTTPS connections get the provider's factory; a null factory leaves the platform
        // default in place.
        if (connection instanceof HttpsURLConnection) {
            SSLSocketFactory socketFactory = (SSLSocketFactory) ((Provider) delegate).get();
            if (socketFactory != null) {
                HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
                httpsConnection.setSSLSocketFactory(socketFactory);
            }
        }
        return connection;
    }

    /**
     * Synchronized on this wrapper, so two resolves through the same SsoClient run one after the
     * other, each with its own resolver and binding.
     */
    public final synchronized SsoClient resolveSsoUrl(SsoUrlRequest request) throws SsoResolveException {
        // The counter is shared by every resolve in the process and counts failed attempts too;
        // getAndIncrement hands out 0 first, so the very first attempt is never logged.
        int instanceNumber = SsoUrlResolver.instanceCounter.getAndIncrement();
        // Logs instance numbers 1, 11, 21 and so on, one in ten.
        if (instanceNumber % 10 == 1) {
            SsoUrlResolver.logger.atInfo().withInjectedLogSite(
                    "com/google/corplogin/android/SsoUrlResolver", "open", 73, "SsoUrlResolver.java")
                    .logf("Creating instance#%d", instanceNumber);
        }
        // The wrapped object must be a Context, which binds the service and, through the resolver,
        // supplies the caller's package name sent in the request.
        Context context = (Context) this.delegate;
        SsoUrlResolver resolver = new SsoUrlResolver(context);
        Intent intent = new Intent();
        // An explicit component is bound, so no intent resolution by action takes place and only
        // that one service can answer.
        intent.setComponent(new ComponentName("com.google.corplogin.android",
                "com.google.corplogin.android.SsoUrlService"));
        // BIND_AUTO_CREATE, plus BIND_ALLOW_ACTIVITY_STARTS from API 34 on
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                ? Context.BIND_AUTO_CREATE | Context.BIND_ALLOW_ACTIVITY_STARTS
                : Context.BIND_AUTO_CREATE;
        // The resolver's own connection object is bound, so its callbacks fill in this resolver's
        // binder and release this resolver's latch.
        SsoServiceConnection connection = resolver.connection;
        // A failed bind throws code 2 before the try block is entered.
        if (!context.bindService(intent, connection, flags)) {
            SsoUrlResolver.logger.atWarning().withInjectedLogSite(
                    "com/google/corplogin/android/SsoUrlResolver", "open", 84, "SsoUrlResolver.java")
                    .log("ssoaa is not installed");
            throw new SsoResolveException(2);
        }
        try {
            // Refuses to run on the main thread, because the latch wait below blocks. The check
            // sits inside the try block, so the bound resolver is still closed.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                throw new WrongThreadException("SsoUrlResolver#resolve is not to be called from UI thread");
            }
            // The request carries the account, the caller's package, the target url, silentMode,
            // and gnubby-only, which this path always sends as false.
            Bundle bundle = new Bundle();
            bundle.putString("account", request.account);
            bundle.putString("package", resolver.context.getPackageName());
            String url = request.url;
            bundle.putString("url", url);
            bundle.putBoolean("silentMode", request.silentMode);
            bundle.putBoolean("gnubby-only", false);
            SsoUrlResolver.logger.atDebug().withInjectedLogSite(
                    "com/google/corplogin/android/SsoUrlResolver", "resolve", 115, "SsoUrlResolver.java")
                    .logf("Resolve: %s", url);
            try {
                // Blocks until the service connection arrives; an interrupt becomes code 1.
                resolver.connectedLatch.await();
            } catch (InterruptedException e) {
                SsoUrlResolver.logger.atDebug().withInjectedLogSite(
                        "com/google/corplogin/android/SsoUrlResolver", "resolve", 119, "SsoUrlResolver.java")
                        .log("Interrupted while waiting for ssoaa connection");
                throw new SsoResolveException(1);
            }
            SsoUrlResolver.logger.atDebug().withInjectedLogSite(
                    "com/google/corplogin/android/SsoUrlResolver", "resolve", 122, "SsoUrlResolver.java")
                    .logf("stub=%s", resolver.service);
            // A connection closed while waiting gives code 7 instead of a call on a dead binder.
            if (resolver.closed.get()) {
                SsoUrlResolver.logger.atDebug().withInjectedLogSite(
                        "com/google/corplogin/android/SsoUrlResolver", "resolve", 124, "SsoUrlResolver.java")
                        .log("Connection was already closed!");
                throw new SsoResolveException(7);
            }
            Bundle response;
            try {
                BinderProxy service = resolver.service;
                // The request bundle is the only payload written to the outgoing parcel, and the
                // reply is read back with the matching typed-object helper.
                Parcel data = service.obtainData();
                ParcelUtils.writeTypedObject(data, bundle);
                // Sends the request bundle as transaction 1. The reply is read fully before it is
                // recycled.
                Parcel reply = service.transact(1, data);
                response = (Bundle) ParcelUtils.readTypedObject(reply, Bundle.CREATOR);
                reply.recycle();
            } catch (RemoteException e) {
                // A RemoteException is logged with its cause and becomes code 7, the same code as
                // a connection that closed while waiting.
                LoggingHelper.logWithCause(SsoUrlResolver.logger.atDebug(), "Exception",
                        "com/google/corplogin/android/SsoUrlResolver", "resolve", 132,
                        "SsoUrlResolver.java", e);
                throw new SsoResolveException(7, e.getMessage());
            }
            // Without "redirect", the result code becomes the error, with the "error" text
            // attached when present.
            if (!response.containsKey("redirect")) {
                // Bundle.getInt returns 0 for a missing key, so a reply with neither redirect nor
                // result-code fails with code 0.
                int resultCode = response.getInt("result-code");
                if (response.containsKey("error")) {
                    throw new SsoResolveException(resultCode, response.getString("error"));
                }
                throw new SsoResolveException(resultCode);
            }
            // A reply that contains redirect succeeds even if it also has error, and the redirect
            // string becomes the delegate of a fresh SsoClient.
            return new SsoClient(response.getString("redirect"));
        } finally {
            // Runs on every path after a successful bind, including all the error throws above.
            resolver.close();
        }
    }

    /**
     * Builds the wrapper for openConnection; whatever the provider's get returns is cast to
     * SSLSocketFactory there, so any other type fails when a connection is opened.
     */
    public SsoClient(Provider provider) {
        // Rejects a null provider at construction, so openConnection never checks it.
        if (provider == null) {
            throw new NullPointerException("SSL socket factory provider was missing");
        }
        this.delegate = provider;
    }

    /**
     * Accepts any object, null included, without checks; resolveSsoUrl needs a Context here and
     * uses this constructor itself to wrap the redirect string.
     */
    public SsoClient(Object delegate) {
        this.delegate = delegate;
    }
}
