package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.Objects;

/**
 * Broadcast receiver for changes of the application's restrictions.
 *
 * It handles the broadcast intent sent when the managed configuration changes. On receipt, it
 * notifies the Flutter code through the platform channel.
 */
public final class ManagedConfigReceiver extends BroadcastReceiver {

  final ManagedConfigPlugin plugin;

  public ManagedConfigReceiver(ManagedConfigPlugin plugin) {
    super();
    this.plugin = plugin;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Other actions are ignored; only a restrictions change triggers a refresh.
    if (Objects.equals(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED, intent.getAction())) {
      final Map<String, Object> data = plugin.getRestrictions();

      // Restrictions are read on the receiver's thread, and delivery is posted to the main looper,
      // where Flutter channels must be used.
      new Handler(Looper.getMainLooper()).post(new IndexedPayloadRunnable(plugin, data, 12, null));
    }
  }
}
