package unnamed;

import android.content.Context;
import android.security.KeyChain;
import android.security.KeyChainException;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Loads the client key and certificate chain for alias from Android KeyChain and builds a TLS
 * socket factory around them. The channel result comes from invokeSuspend.
 */
final class MtlsChannelCreator extends gps implements gqs {
    final NativeGrpcPlugin provider;
    final String alias;
    final String host;
    final int port;

    public MtlsChannelCreator(NativeGrpcPlugin provider, String alias, String host, int port, gpb continuation) {
        super(2, continuation);
        this.provider = provider;
        this.alias = alias;
        this.host = host;
        this.port = port;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates a fresh instance bound to the given continuation and runs it at once, with gnl.a
        // as the initial result.
        gpb created = create((guo) scope, (gpb) continuation);
        gnl suspended = gnl.a;
        return ((MtlsChannelCreator) created).invokeSuspend(suspended);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        gmv.J(result);
        try {
            Context applicationContext = provider.applicationContext;
            if (applicationContext == null) {
                gri.a("applicationContext");
                applicationContext = null;
            }
            String alias = this.alias;
            PrivateKey privateKey;
            try {
                // KeyChain.getPrivateKey blocks and throws if called on the main thread. It
                // returns null when the alias is unknown or access was not granted.
                privateKey = KeyChain.getPrivateKey(applicationContext, alias);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before wrapping, so callers further up can still see
                // the interruption.
                Thread.currentThread().interrupt();
                throw new KeyChainException("Interrupted while getting private key for alias ".concat(alias), e);
            }
            if (privateKey == null) {
                throw new KeyChainException("Private key is null for alias " + alias);
            }
            applicationContext = provider.applicationContext;
            if (applicationContext == null) {
                gri.a("applicationContext");
                applicationContext = null;
            }
            X509Certificate[] certificateChain;
            try {
                certificateChain = KeyChain.getCertificateChain(applicationContext, alias);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new KeyChainException("Interrupted while getting certificate chain for alias ".concat(alias), e);
            }
            if (certificateChain == null) {
                throw new KeyChainException("Certificate chain is null for alias " + alias);
            }
            // The key manager offers only this one alias, key and chain. No other client identity
            // can be chosen during the handshake.
            FixedKeyManager keyManager = new FixedKeyManager(alias, certificateChain, privateKey);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.getClass();
            // A null KeyStore makes the factory use the platform's default trust anchors.
            trustManagerFactory.init((KeyStore) null);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.getClass();
            // A null SecureRandom lets the provider pick its default source.
            sslContext.init(new KeyManager[]{keyManager}, trustManagerFactory.getTrustManagers(), null);
            String host = this.host;
            int port = this.port;
            gkk channelBuilder = new gkk(host, port);
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            dzf.B(true, "Cannot change security when using ChannelCredentials");
            channelBuilder.f = socketFactory;
            channelBuilder.i = 1;
            return channelBuilder.e();
        } catch (Exception e) {
            String alias = this.alias;
            throw new IllegalStateException("Failed to initialize mTLS channel for alias " + alias + ": " + e.getMessage(), e);
        }
    }

    @Override
    public final gpb create(Object scope, gpb continuation) {
        return new MtlsChannelCreator(provider, alias, host, port, continuation);
    }
}
