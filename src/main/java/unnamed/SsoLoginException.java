/*
 * An unchecked exception that pairs its message with an int code that callers can read afterwards.
 */
package unnamed;

/** An SSO login exchange that failed, with its code. */
public class SsoLoginException extends RuntimeException {
    public final int code;

    public SsoLoginException(int code, String message) {
        super(message);
        this.code = code;
    }
}
