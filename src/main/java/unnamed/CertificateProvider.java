package unnamed;

/** The socket-factory provider for corp connections, from the loaded TLS configuration. */
public final class CertificateProvider implements SparkConfig {
    private final CertificateConfig config;

    public CertificateProvider(CertificateConfig config) {
        this.config = config;
    }

    @Override
    public final Object get() {
        return config.context.getSocketFactory();
    }
}
