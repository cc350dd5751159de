package unnamed;

import android.content.SharedPreferences;

/**
 * Supplies the account that SSO signs in as. This build signs nobody in, so there is none and the
 * SSO exchange fails with "User account missing".
 */
public final class SsoConfig implements SparkConfig {
    public SsoConfig(AccountSource accounts, SsoCallback callback, SsoContext context,
            SharedPreferences preferences) {}

    @Override
    public final Object get() {
        return null;
    }
}
