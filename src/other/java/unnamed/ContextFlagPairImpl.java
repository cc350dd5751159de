/*
 * Reads two boolean flags from the ClearcutFlags namespace; both default to false and are created
 * once when the class loads. Each method fetches its flag's value for the given Context and
 * unboxes it to a primitive boolean.
 */
package unnamed;

import android.content.Context;

public final class ContextFlagPairImpl implements ContextFlagPair {
   private static final FlagValue firstFlag;
   private static final FlagValue secondFlag;

   static {
       FlagNamespace clearcutFlags = ClearcutFlags.clearcutFlags;
      firstFlag = clearcutFlags.booleanFlag("45729759", false);
      secondFlag = clearcutFlags.booleanFlag("45729445", false);
   }

   @Override
   public final boolean isFirstFlagEnabled(Context context) {
      return ((Boolean)firstFlag.get(context)).booleanValue();
   }

   @Override
   public final boolean isSecondFlagEnabled(Context context) {
      return ((Boolean)secondFlag.get(context)).booleanValue();
   }
}
