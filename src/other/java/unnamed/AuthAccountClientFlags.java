/*
 * Static holder that builds a flag registry at class load from an IntConfigSource plus one named
 * FlagConfigSource, then exposes it through a FlagNamespace; configVersion starts as null.
 */
package unnamed;

public final class AuthAccountClientFlags {
   private static final FlagRegistry flagValues;
   public static volatile String configVersion;
   public static final FlagNamespace authAccountFlags;

   private AuthAccountClientFlags() {
   }

   static {
      FlagRegistryBuilder builder = new FlagRegistryBuilder(
         new IntConfigSource(10));
      builder.addSource(new FlagConfigSource("ANDROID_AUTH"));
      FlagRegistry registry = builder.build();
      flagValues = registry;
      authAccountFlags = new FlagNamespace("com.google.android.gms.auth_account_client", registry);
      configVersion = null;
   }
}
