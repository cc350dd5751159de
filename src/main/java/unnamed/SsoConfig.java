/*
 * A Provider whose get always returns null; the constructor ignores the account source, callback,
 * context and preferences it receives.
 */
package unnamed;

import android.content.SharedPreferences;

import javax.inject.Provider;

/**
 * Supplies the account that SSO signs in as. This build signs nobody in, so there is none and the
 * SSO exchange fails with "User account missing".
 */
public final class SsoConfig implements Provider {
    public SsoConfig(AccountSource accounts, SsoCallback callback, SsoContext context,
            SharedPreferences preferences) {}

    @Override
    public final Object get() {
        return null;
    }
}
