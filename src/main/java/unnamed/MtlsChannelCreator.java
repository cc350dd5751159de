/*
 * Builds a gRPC OkHttp channel to host and port whose TLS handshake presents a client certificate
 * and key taken from Android KeyChain under an alias, and checks servers against the platform's
 * default trust anchors. invoke() loads the private key, then the certificate chain, wraps both in
 * a FixedKeyManager, and pairs it with the default trust managers in a TLS SSLContext whose socket
 * factory goes to the channel builder. Any failure, including a missing key or chain, reaches the
 * caller as an IllegalStateException that names the alias.
 */
package unnamed;

import android.security.KeyChain;
import android.security.KeyChainException;

import io.grpc.ManagedChannel;
import io.grpc.okhttp.OkHttpChannelBuilder;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Objects;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Loads the client key and certificate chain for alias from Android KeyChain and builds a TLS
 * socket factory around them. invoke() builds the channel.
 */
final class MtlsChannelCreator {
    /**
     * Supplies the application Context that both KeyChain lookups need.
     */
    final NativeGrpcPlugin plugin;
    final String alias;
    final String host;
    final int port;

    public MtlsChannelCreator(NativeGrpcPlugin plugin, String alias, String host, int port) {
        this.plugin = plugin;
        this.alias = alias;
        this.host = host;
        this.port = port;
    }

    public final ManagedChannel invoke() {
        try {
            PrivateKey privateKey;
            try {
                privateKey = KeyChain.getPrivateKey(plugin.getApplicationContext(), alias);
            } catch (InterruptedException e) {
                // Restores the interrupt status that catching InterruptedException cleared, so
                // callers further up can still see the interruption.
                Thread.currentThread().interrupt();
                throw new KeyChainException("Interrupted while getting private key for alias " + alias, e);
            }
            if (privateKey == null) {
                throw new KeyChainException("Private key is null for alias " + alias);
            }
            X509Certificate[] certificateChain;
            try {
                certificateChain = KeyChain.getCertificateChain(plugin.getApplicationContext(), alias);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new KeyChainException("Interrupted while getting certificate chain for alias " + alias, e);
            }
            if (certificateChain == null) {
                throw new KeyChainException("Certificate chain is null for alias " + alias);
            }
            FixedKeyManager keyManager = new FixedKeyManager(alias, certificateChain, privateKey);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            Objects.requireNonNull(trustManagerFactory);
            // A null KeyStore makes the factory use the platform's default trust anchors, so
            // server certificates are checked against the system CAs.
            trustManagerFactory.init((KeyStore) null);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            Objects.requireNonNull(sslContext);
            // Passing null for the SecureRandom lets the SSLContext use its default source of
            // randomness.
            sslContext.init(new KeyManager[]{keyManager}, trustManagerFactory.getTrustManagers(), null);
            OkHttpChannelBuilder channelBuilder = OkHttpChannelBuilder.forAddress(host, port);
            channelBuilder.sslSocketFactory(sslContext.getSocketFactory());
            return channelBuilder.build();
        } catch (Exception e) {
            // Wraps every failure, including the KeyChainExceptions thrown above, in one unchecked
            // exception whose message carries the alias and the cause's message.
            throw new IllegalStateException("Failed to initialize mTLS channel for alias " + alias + ": " + e.getMessage(), e);
        }
    }
}
