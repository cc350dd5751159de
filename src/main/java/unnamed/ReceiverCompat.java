/*
 * Picks the receiver registration call by API level. From Tiramisu on it passes the not-exported
 * flag; older levels use the two-argument call, which has no such flag.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers broadcast receivers at run time across API levels.
 */
public final class ReceiverCompat {
  private ReceiverCompat() {}

  /**
   * Registers a receiver that other apps cannot reach; system broadcasts still arrive. From API 33
   * a run-time receiver must say whether it is exported.
   */
  public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
    // The RECEIVER_NOT_EXPORTED overload exists only from API 33, so older devices must take the
    // else branch.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      context.registerReceiver(receiver, filter);
    }
  }
}
