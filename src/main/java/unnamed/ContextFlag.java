/*
 * Interface for a single boolean flag that is read against an Android Context.
 */
package unnamed;

import android.content.Context;

public interface ContextFlag {
   boolean isEnabled(Context context);
}
