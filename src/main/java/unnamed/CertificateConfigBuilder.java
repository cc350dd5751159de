/*
 * Holds the store, SSLContext provider and trust manager that CertificateConfig.load reads.
 */
package unnamed;

import javax.inject.Provider;
import javax.net.ssl.TrustManager;

/** Collects what CertificateConfig needs. */
public final class CertificateConfigBuilder {
    public CertificateStore store;
    public Provider contextSupplier;
    public TrustManager trustManager;
}
