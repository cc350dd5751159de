package unnamed;

import android.content.Context;

/** The context the SSO configuration looks accounts up in. */
public final class SsoContext {
    public final Context context;

    public SsoContext(Context context) {
        this.context = context;
    }
}
