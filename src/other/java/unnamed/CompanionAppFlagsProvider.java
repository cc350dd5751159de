package unnamed;

/**
 * Singleton whose flag object is created once when this class loads and is returned by get.
 */
public final class CompanionAppFlagsProvider implements MessageHolder {
   public static final CompanionAppFlagsProvider instance;
   private final MessageHolder provider = (MessageHolder) (new ProviderHolder((Object) (new CompanionAppFlags())));

   @Override
   public CompanionAppFlagsSource get() {
      return (CompanionAppFlagsSource) ((ProviderHolder) this.provider).value;
   }

   /**
    * Reads the first feature flag through the shared instance.
    */
   public static final boolean isFeatureEnabled() {
      return CompanionAppFlagsProvider.instance.get().isFeatureEnabled();
   }

   static {
      CompanionAppFlagsProvider created = new CompanionAppFlagsProvider();
      instance = created;
   }
}
