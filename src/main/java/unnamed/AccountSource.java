package unnamed;

import android.content.Context;

/** Where accounts are looked up: a context and its options. */
public final class AccountSource {
    public final Context context;
    public final Object options;

    public AccountSource(Context context, Object options) {
        this.context = context;
        this.options = options;
    }
}
