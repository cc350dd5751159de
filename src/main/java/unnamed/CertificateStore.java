package unnamed;

import android.content.Context;

import javax.net.ssl.KeyManager;

/**
 * Where the device's corp client certificate would come from. This build has none, so it offers no
 * key managers and connections present no client certificate.
 */
public final class CertificateStore {
    public CertificateStore(Context context) {}

    public final KeyManager[] keyManagers() {
        return null;
    }
}
