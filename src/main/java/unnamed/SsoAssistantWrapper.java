package unnamed;

/**
 * Pairs a SsoAuthenticator with followRedirects. toString returns a fixed label only.
 */
public final class SsoAssistantWrapper {
    public final SsoAuthenticator authenticator;

    public SsoAssistantWrapper(SsoAuthenticator authenticator) {
        this.authenticator = authenticator;
    }

    @Override
    public final String toString() {
        return "SsoConnectionAssistant";
    }
}
