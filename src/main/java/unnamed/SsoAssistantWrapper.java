package unnamed;

/**
 * Pairs a ServiceBundle with followRedirects. toString returns a fixed label only.
 */
public final class SsoAssistantWrapper {
    public final ServiceBundle serviceBundle;

    public SsoAssistantWrapper(ServiceBundle sourceBundle) {
        this.serviceBundle = sourceBundle;
    }

    @Override
    public final String toString() {
        return "SsoConnectionAssistant";
    }
}
