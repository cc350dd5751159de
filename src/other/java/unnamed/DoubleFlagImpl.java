/*
 * Builds one ConfiguredFlagValue from the auth-account namespace and registry at class load;
 * getDoubleValue casts its current value to Double and unboxes it.
 */
package unnamed;

public final class DoubleFlagImpl implements DoubleFlag {
   private static final FlagValue doubleFlag;

   static {
       FlagNamespace authAccountFlags = AuthAccountClientFlags.authAccountFlags;
      doubleFlag = new ConfiguredFlagValue((String) authAccountFlags.namespace,
               (FlagRegistry) authAccountFlags.registry);
   }

   @Override
   public final double getDoubleValue() {
      return (Double) doubleFlag.get();
   }
}
