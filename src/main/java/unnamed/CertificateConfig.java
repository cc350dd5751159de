package unnamed;

import java.security.KeyManagementException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/** The TLS context for corp connections: the store's client keys and the given trust manager. */
public final class CertificateConfig {
    private final CertificateConfigBuilder builder;
    public SSLContext context;

    public CertificateConfig(CertificateConfigBuilder builder) {
        this.builder = builder;
    }

    public final void load() {
        SSLContext tls = (SSLContext) builder.contextSupplier.get();
        try {
            tls.init(builder.store.keyManagers(), new TrustManager[] {builder.trustManager}, null);
        } catch (KeyManagementException e) {
            throw new IllegalStateException(e);
        }
        this.context = tls;
    }
}
