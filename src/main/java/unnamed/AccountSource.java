package unnamed;

import android.content.Context;

/** Where accounts would be looked up; this build looks none up. */
public final class AccountSource {
    public AccountSource(Context context, Object options) {}
}
