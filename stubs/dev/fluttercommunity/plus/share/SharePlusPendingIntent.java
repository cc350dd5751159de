// Stand-in for the share plugin's receiver: the system chooser tells it which component the user
// chose, and it keeps that for the pending share result.
package dev.fluttercommunity.plus.share;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class SharePlusPendingIntent extends BroadcastReceiver {
  /** The chosen component, flattened; empty until the chooser reports one. */
  public static String result = "";

  @Override
  public void onReceive(Context context, Intent intent) {
    ComponentName chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
    if (chosen != null) {
      result = chosen.flattenToString();
    }
  }
}
