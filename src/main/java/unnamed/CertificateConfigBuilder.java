package unnamed;

import javax.net.ssl.TrustManager;

/** Collects what CertificateConfig needs. */
public final class CertificateConfigBuilder {
    public CertificateStore store;
    public SparkConfig contextSupplier;
    public TrustManager trustManager;
}
