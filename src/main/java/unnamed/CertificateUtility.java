/*
 * Keeps one process-wide CertificateUtility, read under a lock, that wraps a manager's certificate
 * provider, and builds the platform's default X509 trust manager.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** The process's certificate provider for corp connections, set once at startup. */
public final class CertificateUtility {
    public static final Object LOCK = new Object();
    public static CertificateUtility instance;

    public final CertificateProvider certificateProvider;

    public CertificateUtility(CertificateManager manager) {
        this.certificateProvider = manager.provider;
    }

    /**
     * Throws IllegalStateException while instance is unset, rather than returning null.
     */
    public static CertificateUtility get() {
        synchronized (LOCK) {
            if (instance == null) {
                throw new IllegalStateException("CertificateUtility singleton not initialized");
            }
            return instance;
        }
    }

    /** The platform's X509 trust manager over its default trust store, or null if it has none. */
    public static TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            // Returns the first X509TrustManager and passes over other kinds of trust manager.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return manager;
                }
            }
            return null;
        } catch (GeneralSecurityException e) {
            // A missing default algorithm or a failed init becomes an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
