// Stand-in for the HTTP request-queue library (Volley-style): the disk cache. It keeps nothing.
package unnamed;

public final class DiskCache {
  public DiskCache(CacheDirectory directory) {}
}
