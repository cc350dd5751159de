/*
 * Static holder that builds a flag registry at class load from a single IntConfigSource with no
 * added sources, then publishes it as consentVerifierFlags; configVersion starts as null.
 */
package unnamed;

public final class ConsentVerifierFlags {
   private static final FlagRegistry flagValues;
   public static volatile String configVersion;
   public static final FlagNamespace consentVerifierFlags;

   private ConsentVerifierFlags() {
   }

   static {
       FlagRegistryBuilder builder = new FlagRegistryBuilder(
         new IntConfigSource(12));
       FlagRegistry registry = builder.build();
      flagValues = registry;
      consentVerifierFlags = new FlagNamespace("com.google.android.libraries.consentverifier", registry);
      configVersion = null;
   }
}
