/*
 * Accepts a callback kind and discards it, so instances carry no state.
 */
package unnamed;

/** Callbacks of the SSO configuration, picked by kind; none of them acts here. */
public final class SsoCallback {
    public SsoCallback(int kind) {}
}
