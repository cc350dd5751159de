/*
 * Supplies a TLS SSLContext through a javax.inject Provider, or null when the constructor flag is
 * zero.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;

import javax.inject.Provider;
import javax.net.ssl.SSLContext;

public final class TlsContextSupplier
implements Provider {
    private final int tlsEnabled;

    public TlsContextSupplier(int tlsEnabled) {
        this.tlsEnabled = tlsEnabled;
    }

    /**
     * Each call returns a new, uninitialized context that needs init before use; a missing TLS
     * algorithm becomes IllegalStateException.
     */
    public static final SSLContext createTlsContext() {
        try {
            return SSLContext.getInstance("TLS");
        }
        catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("TLS protocol not found. This should never happen.", e);
        }
    }

    @Override
    public final Object get() {
        if (this.tlsEnabled != 0) {
            return createTlsContext();
        }
        return null;
    }
}
