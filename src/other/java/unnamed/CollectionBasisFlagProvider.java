/*
 * Singleton MessageHolder whose get returns the value of a ProviderHolder built around a new
 * CollectionBasisFlagsImpl, cast to CollectionBasisFlags.
 */
package unnamed;

public final class CollectionBasisFlagProvider implements MessageHolder {
   public static final CollectionBasisFlagProvider instance;
   private final MessageHolder provider = new ProviderHolder(new CollectionBasisFlagsImpl());

   @Override
   public CollectionBasisFlags get() {
      return (CollectionBasisFlags) ((ProviderHolder) this.provider).value;
   }

   static {
      instance = new CollectionBasisFlagProvider();
   }
}
