/*
 * Static holder that builds one flag registry at class load from an IntConfigSource and a source
 * made from four names, then publishes it as clearcutFlags, which ContextFlagPairImpl reads;
 * configVersion starts as null.
 */
package unnamed;

public final class ClearcutFlags {
   private static final FlagRegistry flagValues;
   public static volatile String configVersion;
   public static final FlagNamespace clearcutFlags;

   private ClearcutFlags() {
   }

   static {
      FlagRegistryBuilder builder = new FlagRegistryBuilder(
         new IntConfigSource(11));
      builder.addSource(FlagListFactory.create("METALOG_COUNTERS",
              "CLEARCUT_LOG_LOSS",
              "CLEARCUT_FUNNEL",
              "CLEARCUT_BACKSTOP"));
      FlagRegistry registry = builder.build();
      flagValues = registry;
      clearcutFlags = new FlagNamespace("com.google.android.gms.clearcut_client", registry);
      configVersion = null;
   }
}
