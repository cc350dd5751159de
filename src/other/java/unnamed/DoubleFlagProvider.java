package unnamed;

/**
 * Static holder that creates one DoubleFlagImpl when the class loads and returns it from get.
 */
public final class DoubleFlagProvider implements MessageHolder {
   public static final DoubleFlagProvider instance;
   private final MessageHolder provider = (MessageHolder) (new ProviderHolder((Object) (new DoubleFlagImpl())));

   @Override
   public DoubleFlag get() {
      return (DoubleFlag) ((ProviderHolder) this.provider).value;
   }

   static {
      DoubleFlagProvider created = new DoubleFlagProvider();
      instance = created;
   }
}
