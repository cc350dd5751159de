/*
 * Returns the application's data directory. The first call asks the application context and stores
 * the File, and later calls return that stored File. The lock serialises the check and the store,
 * so concurrent first callers make one lookup between them.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Helper for providing the application-specific data directory, looked up once and cached.
 */
public final class DataDirProvider {
  private final Object lock = new Object();
  private final Context appContext;

  private File dataDir;

  public DataDirProvider(Context context) {
    // The application context is kept rather than the context passed in, so the provider holds no
    // reference to the caller's context.
    this.appContext = context.getApplicationContext();
  }

  public final File getDataDir() {
    synchronized (this.lock) {
      File existing = this.dataDir;
      if (existing != null) {
        return existing;
      }
      File dataDir = appContext.getDataDir();
      this.dataDir = dataDir;
      return dataDir;
    }
  }
}
