/*
 * Holds the settings for one keyset: three required strings and an int template number, with
 * value-based equality, hashing and a text form. The four-argument constructor rejects a null
 * string by throwing NullPointerException. equals and hashCode both use all four fields, so
 * instances with equal values compare equal and hash alike. KeysetTask builds one from a request
 * and reads the fields back to configure a keyset.
 */
package unnamed;

public final class KeysetOptions {
  public final String androidKeysetName;
  public final String androidMasterKeyUri;
  public final String androidPrefFileName;
  public final int keyTemplate;

  /**
   * The strings are checked in the order keyset name, master key URI, preference file name, and
   * the exception names the first null one found; keyTemplate itself is not range-checked.
   */
  public KeysetOptions(String androidKeysetName, String androidMasterKeyUri, String androidPrefFileName, int keyTemplate) {
    if (androidKeysetName != null) {
      this.androidKeysetName = androidKeysetName;
      if (androidMasterKeyUri != null) {
        this.androidMasterKeyUri = androidMasterKeyUri;
        if (androidPrefFileName != null) {
          this.androidPrefFileName = androidPrefFileName;
          this.keyTemplate = keyTemplate;
        } else {
          throw new NullPointerException("Null androidPrefFileName");
        }
      } else {
        throw new NullPointerException("Null androidMasterKeyUri");
      }
    } else {
      throw new NullPointerException("Null androidKeysetName");
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof KeysetOptions) {
      KeysetOptions other = (KeysetOptions) obj;
      return this.androidKeysetName.equals(other.androidKeysetName)
          && this.androidMasterKeyUri.equals(other.androidMasterKeyUri)
          && this.androidPrefFileName.equals(other.androidPrefFileName)
          && this.keyTemplate == other.keyTemplate;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Folds the fields in declaration order by XOR with 1000003, then multiplication by 1000003,
    // with int overflow wrapping silently; keyTemplate is XORed in last without a multiply.
    return (((((androidKeysetName.hashCode() ^ 1000003) * 1000003)
                                ^ androidMasterKeyUri.hashCode())
                        * 1000003)
                    ^ androidPrefFileName.hashCode())
                * 1000003
            ^ keyTemplate;
  }

  @Override
  public final String toString() {
    // The template is printed as keyTemplate minus one, so an instance built with 2 shows
    // keyTemplate=1.
    return "PluginStreamingAeadConfig{"
        + "androidKeysetName="
        + androidKeysetName
        + ", androidMasterKeyUri="
        + androidMasterKeyUri
        + ", androidPrefFileName="
        + androidPrefFileName
        + ", keyTemplate=" + Integer.toString(keyTemplate - 1) + "}";
  }

  /**
   * Always throws NullPointerException, so usable instances come only from the four-argument
   * constructor.
   */
  public KeysetOptions() {
    throw null;
  }
}
