/*
 * Wraps one SsoAssistantWrapper in a final field, beside a public static instance slot and a lock
 * object.
 */
package unnamed;

/** The process's SSO connection assistant, set once at startup. */
public final class SsoUtility {
    public static final Object LOCK = new Object();
    public static SsoUtility instance;

    public final SsoAssistantWrapper assistant;

    public SsoUtility(SsoAssistantWrapper assistant) {
        this.assistant = assistant;
    }
}
