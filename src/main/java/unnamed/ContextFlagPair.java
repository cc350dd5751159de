/*
 * Interface for two boolean flags, each of them read against an Android Context.
 */
package unnamed;

import android.content.Context;

public interface ContextFlagPair {
   boolean isFirstFlagEnabled(Context context);

   boolean isSecondFlagEnabled(Context context);
}
