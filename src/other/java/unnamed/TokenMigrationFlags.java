/*
 * Each getter asks the shared FlagProxy for one flag by index, name and a third argument, then
 * casts what get() returns. The six feature checks expect a Boolean. The two package lists pass a
 * FlagConverter and a literal and expect a PackageList. The first two boolean flags are built with
 * true and the other four with false.
 */
package unnamed;

/**
 * Boolean and package-list flags in the auth account namespace; each getter looks up its flag
 * through flagProxy when called.
 */
public final class TokenMigrationFlags implements TokenMigrationFlagsSource {
   /**
    * Created once in the static block and shared by every instance and every getter.
    */
   private static final FlagProxy flagProxy;

   static {
      // Built from the auth account flag set, with 11 as FlagProxy's second argument.
      flagProxy = new FlagProxy(AuthAccountClientFlags.authAccountFlags, 11);
   }

   @Override
   public final boolean isFeatureEnabled() {
      // Unboxing throws NullPointerException if get() ever returns null, and the same holds for
      // every boolean getter.
      return ((Boolean)flagProxy.booleanFlag(0, "45743196", true).get()).booleanValue();
   }

   @Override
   public final boolean isSecondFeatureEnabled() {
      return ((Boolean)flagProxy.booleanFlag(1, "45730562", true).get()).booleanValue();
   }

   @Override
   public final boolean isThirdFeatureEnabled() {
      return ((Boolean)flagProxy.booleanFlag(3, "45688934", false).get()).booleanValue();
   }

   @Override
   public final boolean isFourthFeatureEnabled() {
      return ((Boolean)flagProxy.booleanFlag(5, "45734935", false).get()).booleanValue();
   }

   @Override
   public final boolean isFifthFeatureEnabled() {
      return ((Boolean)flagProxy.booleanFlag(9, "45801296", false).get()).booleanValue();
   }

   @Override
   public final boolean isSixthFeatureEnabled() {
      return ((Boolean)flagProxy.booleanFlag(10, "45750072", false).get()).booleanValue();
   }

   @Override
   public PackageList getAllowedPackages() {
      // The long literal goes to FlagConverter unchanged; getBlockedPackages passes an identical
      // literal under a different flag name.
      FlagValue flagValue = flagProxy.flagWithConverter(7, "45692330", new FlagConverter(1), "Ch1jb20uZ29vZ2xlLmFuZHJvaWQuZ21zLmJhY2t1cAonY29tLmdvb2dsZS5hbmRyb2lkLmdtcy5zZW1hbnRpY2xvY2F0aW9uCi5jb20uZ29vZ2xlLmFuZHJvaWQuZ21zLnNlbWFudGljbG9jYXRpb25oaXN0b3J5Chtjb20uZ29vZ2xlLmFuZHJvaWQuZ21zLmZpZG8KIWNvbS5nb29nbGUuYW5kcm9pZC5nbXMuZ2FtZXNfZnVsbAobY29tLmdvb2dsZS5hbmRyb2lkLmdtcy5ob21lChpjb20uZ29vZ2xlLmFuZHJvaWQuZ21zLnBheQ");
      // Any value other than a PackageList throws ClassCastException at this cast.
      return (PackageList)flagValue.get();
   }

   @Override
   public PackageList getBlockedPackages() {
      // The literal matches the one in getAllowedPackages; only the index and flag name differ.
      FlagValue flagValue = flagProxy.flagWithConverter(8, "45727091", new FlagConverter(1), "Ch1jb20uZ29vZ2xlLmFuZHJvaWQuZ21zLmJhY2t1cAonY29tLmdvb2dsZS5hbmRyb2lkLmdtcy5zZW1hbnRpY2xvY2F0aW9uCi5jb20uZ29vZ2xlLmFuZHJvaWQuZ21zLnNlbWFudGljbG9jYXRpb25oaXN0b3J5Chtjb20uZ29vZ2xlLmFuZHJvaWQuZ21zLmZpZG8KIWNvbS5nb29nbGUuYW5kcm9pZC5nbXMuZ2FtZXNfZnVsbAobY29tLmdvb2dsZS5hbmRyb2lkLmdtcy5ob21lChpjb20uZ29vZ2xlLmFuZHJvaWQuZ21zLnBheQ");
      return (PackageList)flagValue.get();
   }
}
