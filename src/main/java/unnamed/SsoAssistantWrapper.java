package unnamed;

/**
 * Pairs a ServiceBundle with followRedirects. toString returns a fixed label only.
 */
public final class SsoAssistantWrapper {
    public final ServiceBundle authenticator;

    public SsoAssistantWrapper(ServiceBundle authenticator) {
        this.authenticator = authenticator;
    }

    @Override
    public final String toString() {
        return "SsoConnectionAssistant";
    }
}
