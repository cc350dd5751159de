/*
 * Wraps one TokenMigrationFlags in a ProviderHolder and hands it out as a
 * TokenMigrationFlagsSource. The static isFeatureEnabled shortcut goes through the single instance
 * that the static block creates when the class initializes.
 */
package unnamed;

/**
 * Singleton whose flag object is created once when this class loads and is returned by get.
 */
public final class TokenMigrationFlagsProvider implements MessageHolder {
   public static final TokenMigrationFlagsProvider instance;
   private final MessageHolder provider = new ProviderHolder(new TokenMigrationFlags());

   @Override
   public TokenMigrationFlagsSource get() {
      // This reads ProviderHolder's value field directly, so provider must stay a ProviderHolder.
      return (TokenMigrationFlagsSource) ((ProviderHolder) this.provider).value;
   }

   /**
    * Reads the first feature flag through the shared instance.
    */
   public static final boolean isFeatureEnabled() {
      return TokenMigrationFlagsProvider.instance.get().isFeatureEnabled();
   }

   static {
      instance = new TokenMigrationFlagsProvider();
   }
}
