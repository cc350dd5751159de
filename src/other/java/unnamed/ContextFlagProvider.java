/*
 * Singleton MessageHolder whose get returns a ProviderHolder's value, built around a
 * ContextFlagImpl and cast to ContextFlag.
 */
package unnamed;

public final class ContextFlagProvider implements MessageHolder {
   public static final ContextFlagProvider instance;
   private final MessageHolder provider = new ProviderHolder(new ContextFlagImpl());

   @Override
   public ContextFlag get() {
      return (ContextFlag) ((ProviderHolder) this.provider).value;
   }

   static {
      instance = new ContextFlagProvider();
   }
}
