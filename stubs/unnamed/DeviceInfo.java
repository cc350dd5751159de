// Stand-in for the monitoring library (Primes): its main-thread helpers. Startup is measured only
// when the application starts on the main thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class DeviceInfo {
  private DeviceInfo() {}

  public static boolean isSupported() {
    return Looper.myLooper() == Looper.getMainLooper();
  }

  public static void post(Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }
}
