/*
 * Singleton MessageHolder whose get returns the value of a ProviderHolder that wraps a
 * ContextFlagPairImpl, cast to ContextFlagPair.
 */
package unnamed;

public final class ContextFlagPairProvider implements MessageHolder {
   public static final ContextFlagPairProvider instance;
   private final MessageHolder provider = new ProviderHolder(new ContextFlagPairImpl());

   @Override
   public ContextFlagPair get() {
      return (ContextFlagPair) ((ProviderHolder) this.provider).value;
   }

   static {
      instance = new ContextFlagPairProvider();
   }
}
