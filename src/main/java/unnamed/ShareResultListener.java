/*
 * Activity-result listener that answers a pending Flutter method result with the share outcome
 * when the share activity returns, at most once per request.
 */
package unnamed;

import android.content.Intent;

import dev.fluttercommunity.plus.share.SharePlusPendingIntent;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ShareResultListener implements PluginRegistry.ActivityResultListener {

  /**
   * Starts true, so sendResult does nothing until other code resets it to false.
   */
  public final AtomicBoolean resultSent = new AtomicBoolean(true);
  public MethodChannel.Result pendingResult;

  public void sendResult(String result) {
    // compareAndSet flips the flag before answering, so a second call returns without touching the
    // result.
    if (resultSent.compareAndSet(false, true) && pendingResult != null) {
      pendingResult.success(result);
      pendingResult = null;
    }
  }

  @Override
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only the share request's result is handled here.
    if (requestCode == 22643) {
      sendResult(SharePlusPendingIntent.result);
      return true;
    }
    return false;
  }
}
