/*
 * Carries the service's numeric result code. The one-argument form builds its message from the
 * code, so code 7 gives "SSO URL resolution failed with code 7".
 */
package unnamed;

/**
 * The SSO service could not resolve a login URL, with its result code. It is an SSO login failure,
 * so the connection moves on to its next assistant.
 */
public final class SsoResolveException extends SsoLoginException {
    public SsoResolveException(int code) {
        this(code, "SSO URL resolution failed with code " + code);
    }

    public SsoResolveException(int code, String message) {
        super(code, message);
    }
}
