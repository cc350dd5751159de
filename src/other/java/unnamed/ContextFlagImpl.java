/*
 * Reports one clearcut boolean flag, resolved against the caller's Context on each call and
 * defaulting to false.
 */
package unnamed;

import android.content.Context;

public final class ContextFlagImpl implements ContextFlag {
   private static final FlagProxy flagProxy;

   static {
      flagProxy = new FlagProxy(ClearcutFlags.clearcutFlags, 5);
   }

   @Override
   public final boolean isEnabled(Context context) {
      return ((Boolean)flagProxy.booleanFlag(4, "45786675", false).get(context)).booleanValue();
   }
}
