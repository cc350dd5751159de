/*
 * Interface with two boolean flag queries and a call that logs a verifier result.
 */
package unnamed;

public interface CollectionBasisFlags {
   boolean isGoogleSignatureCheckEnabled();

   boolean isCbvV2Enabled();

   void logVerifierResult();
}
