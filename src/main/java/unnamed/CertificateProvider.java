package unnamed;

import javax.inject.Provider;

/** The socket-factory provider for corp connections, from the loaded TLS configuration. */
public final class CertificateProvider implements Provider {
    private final CertificateConfig config;

    public CertificateProvider(CertificateConfig config) {
        this.config = config;
    }

    @Override
    public final Object get() {
        return config.context.getSocketFactory();
    }
}
