package unnamed;

import android.content.Context;

public final class ContextFlagImpl implements ContextFlag {
   private static final FlagProxy flagProxy;

   static {
       // Reading clearcutFlags here makes ClearcutFlags finish its static setup first.
       FlagNamespace clearcutFlags = ClearcutFlags.clearcutFlags;
      FlagProxy proxy = new FlagProxy(clearcutFlags, 5);
      flagProxy = proxy;
   }

   @Override
   public final boolean isEnabled(Context context) {
      return ((Boolean)flagProxy.booleanFlag(4, "45786675", false).get(context)).booleanValue();
   }
}
