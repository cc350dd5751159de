package unnamed;

/**
 * Static holder that creates one CollectionBasisFlagsImpl when the class loads and returns it from
 * get.
 */
public final class CollectionBasisFlagProvider implements MessageHolder {
   public static final CollectionBasisFlagProvider instance;
   private final MessageHolder provider = (MessageHolder) (new ProviderHolder((Object) (new CollectionBasisFlagsImpl())));

   @Override
   public CollectionBasisFlags get() {
      return (CollectionBasisFlags) ((ProviderHolder) this.provider).value;
   }

   static {
      CollectionBasisFlagProvider created = new CollectionBasisFlagProvider();
      instance = created;
   }
}
