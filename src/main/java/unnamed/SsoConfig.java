package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.SharedPreferences;

/**
 * Supplies the account that SSO signs in as: the device's first Google account, or null when there
 * is none (the SSO exchange then fails with "User account missing").
 */
public final class SsoConfig implements SparkConfig {
    public final AccountSource accounts;
    public final SsoCallback callback;
    public final SsoContext context;
    public final SharedPreferences preferences;

    public SsoConfig(AccountSource accounts, SsoCallback callback, SsoContext context,
            SharedPreferences preferences) {
        this.accounts = accounts;
        this.callback = callback;
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public final Object get() {
        Account[] found = AccountManager.get(context.context).getAccountsByType("com.google");
        return found.length == 0 ? null : found[0];
    }
}
