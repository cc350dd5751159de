/*
 * Takes an Android Context and discards it, so instances hold no state.
 */
package unnamed;

import android.content.Context;

/** The context the SSO configuration would look accounts up in. */
public final class SsoContext {
    public SsoContext(Context context) {}
}
