/*
 * Flutter plugin that sends the wakelock host calls on to an ActivityHolder. Attaching to the
 * engine makes this object the handler of both WakelockPlusApi channels and creates the holder;
 * detaching removes the handlers and drops the holder. The activity lifecycle callbacks only set
 * or clear the holder's activity. Detach and reattach for configuration changes reuse the plain
 * detach and attach paths.
 */
package unnamed;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public final class WakelockPlusPlugin implements FlutterPlugin, ActivityAware, WakelockPlusHostApi {
  public ActivityHolder activityHolder;

  public WakelockPlusPlugin() {}

  // FlutterPlugin implementation
  @Override
  public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
  WakelockPlusApi.setUp(flutterPluginBinding.getBinaryMessenger(), this);
      activityHolder = new ActivityHolder(0);
  }

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    // Passing null clears the message handlers of both channels.
    WakelockPlusApi.setUp(binding.getBinaryMessenger(), null);
    activityHolder = null;
  }

  // ActivityAware implementation
  @Override
  public void onAttachedToActivity(ActivityPluginBinding binding) {
    // The holder is null after engine detach, so activity callbacks then do nothing.
    if (activityHolder != null) {
      activityHolder.activity = binding.getActivity();
    }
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
    if (activityHolder != null) {
      activityHolder.activity = null;
    }
  }

  // WakelockPlusHostApi implementation
  // The holder answers, or throws when no activity is attached.
  @Override
  public void toggle(ToggleMessage msg) throws WakelockActivityException {
    activityHolder.toggle(msg);
  }

  @Override
  public IsEnabledMessage isEnabled() throws WakelockActivityException {
    return activityHolder.isEnabled();
  }
}
