/*
 * Answers collection basis verifier feature checks by reading boolean flags through one shared
 * FlagProxy; each lookup passes a numeric id, a flag name and a default of false.
 */
package unnamed;

public final class CollectionBasisFlagsImpl implements CollectionBasisFlags {
   /**
    * Built once when the class loads; the getters use fully prefixed flag names rather than
    * numeric ones.
    */
   private static final FlagProxy flagProxy;

   static {
      // Reading ConsentVerifierFlags here runs that class's static setup first, so the namespace
      // exists before the proxy is built.
      flagProxy = new FlagProxy(ConsentVerifierFlags.consentVerifierFlags, 18);
   }

   @Override
   public final boolean isGoogleSignatureCheckEnabled() {
      return ((Boolean)flagProxy.booleanFlag(2, "CollectionBasisVerifierFeatures__enable_google_signature_check", false).get()).booleanValue();
   }

   @Override
   public final boolean isCbvV2Enabled() {
      return ((Boolean)flagProxy.booleanFlag(1, "CollectionBasisVerifierFeatures__enable_cbv_v2", false).get()).booleanValue();
   }

   @Override
   public final void logVerifierResult() {
      ((Boolean)flagProxy.booleanFlag(11, "CollectionBasisVerifierFeatures__enable_using_log_verifier_result", false).get()).booleanValue();
   }
}
