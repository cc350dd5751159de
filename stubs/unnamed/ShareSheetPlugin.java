// Stand-in for the share plugin: "share" opens the system chooser for a text and answers, through
// ShareResultListener, with the component the user chose ("" if none).
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import dev.fluttercommunity.plus.share.SharePlusPendingIntent;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class ShareSheetPlugin
    implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
  private final ShareResultListener listener = new ShareResultListener();
  private MethodChannel channel;
  private Context context;
  private ActivityPluginBinding activityBinding;

  @Override
  public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
    context = binding.getApplicationContext();
    channel = new MethodChannel(binding.getBinaryMessenger(), "dev.fluttercommunity.plus/share");
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
    channel = null;
  }

  @Override
  public void onAttachedToActivity(ActivityPluginBinding binding) {
    activityBinding = binding;
    binding.addActivityResultListener(listener);
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    onDetachedFromActivity();
  }

  @Override
  public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
    onAttachedToActivity(binding);
  }

  @Override
  public void onDetachedFromActivity() {
    activityBinding.removeActivityResultListener(listener);
    activityBinding = null;
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    if (!call.method.equals("share")) {
      result.notImplemented();
      return;
    }
    // One share at a time: the listener answers the pending one when the chooser returns.
    if (!listener.resultSent.compareAndSet(true, false)) {
      result.error("Share callback error", "A prior share is still waiting for its result", null);
      return;
    }
    SharePlusPendingIntent.result = "";
    listener.pendingResult = result;
    Intent send = new Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, (String) call.argument("text"))
        .putExtra(Intent.EXTRA_SUBJECT, (String) call.argument("subject"));
    PendingIntent chosen = PendingIntent.getBroadcast(context, 0,
        new Intent(context, SharePlusPendingIntent.class),
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    // This stub needs an attached activity to show the chooser, unlike share_plus, which starts
    // the chooser from the application context with FLAG_ACTIVITY_NEW_TASK when no activity is
    // attached.
    activityBinding.getActivity().startActivityForResult(
        Intent.createChooser(send, null, chosen.getIntentSender()), 22643);
  }
}
