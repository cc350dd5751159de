/*
 * A subtype of IllegalStateException, so handlers for that type also catch it.
 */
package unnamed;

/** A blocking call made on the main thread. */
public final class WrongThreadException extends IllegalStateException {
    public WrongThreadException(String message) {
        super(message);
    }
}
