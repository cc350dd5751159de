/*
 * Singleton MessageHolder whose get returns a ProviderHolder's value, built around a
 * DoubleFlagImpl and cast to DoubleFlag.
 */
package unnamed;

public final class DoubleFlagProvider implements MessageHolder {
   public static final DoubleFlagProvider instance;
   private final MessageHolder provider = new ProviderHolder(new DoubleFlagImpl());

   @Override
   public DoubleFlag get() {
      return (DoubleFlag) ((ProviderHolder) this.provider).value;
   }

   static {
      instance = new DoubleFlagProvider();
   }
}
