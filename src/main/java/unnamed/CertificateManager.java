package unnamed;

/** Hands out the loaded TLS configuration's socket factory. */
public final class CertificateManager {
    public final CertificateProvider provider;

    public CertificateManager(CertificateConfig config) {
        this.provider = new CertificateProvider(config);
    }
}
