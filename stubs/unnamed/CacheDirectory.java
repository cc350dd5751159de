// Stand-in for the HTTP request-queue library (Volley-style): the supplier of the cache's
// directory.
package unnamed;

import android.content.Context;

public final class CacheDirectory {
  public CacheDirectory(Context context) {}
}
