/*
 * Singleton MessageHolder whose get returns a ProviderHolder's value, built around a new
 * ClientCallListener(0) and cast back to ClientCallListener.
 */
package unnamed;

public final class DefaultValuesProvider implements MessageHolder {
   public static final DefaultValuesProvider instance;
   private final MessageHolder provider = new ProviderHolder(new ClientCallListener(0));

   @Override
   public ClientCallListener get() {
      return (ClientCallListener) ((ProviderHolder) this.provider).value;
   }

   static {
      instance = new DefaultValuesProvider();
   }
}
