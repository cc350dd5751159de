/*
 * Turns a Dart call into a feedback start. It collects an optional screenshot, account, category
 * tag, string-to-string values, a color theme and a log into FeedbackOptions, then passes them to
 * a FeedbackClient. The client is built lazily with the current activity and is dropped on every
 * activity attach, detach or reattach and on engine detach, so the next call builds a new one.
 * Success reaches Dart through a ResultForwarder and failure through a FeedbackFailureListener.
 */
package unnamed;

import android.app.Activity;
import android.app.ApplicationErrorReport;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.common.base.Strings;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.TextureRegistry;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class FeedbackPlugin implements MethodChannel.MethodCallHandler, FlutterPlugin, ActivityAware {
  private FeedbackClient reporter;

  /**
   * The MethodChannel that handles the communication between Flutter and native Android
   *
   * <p>This local reference serves to register the plugin with the Flutter Engine and unregister it
   * when the plugin is detached from the Flutter Engine
   */
  protected MethodChannel channel;

  protected Activity activity;

  /**
   * Set only when the texture registry is a FlutterRenderer; otherwise it stays null.
   */
  private FlutterRenderer renderer;

  public FeedbackPlugin() {}

  @Override
  public final void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
    BinaryMessenger messenger = binding.getBinaryMessenger();
    channel = new MethodChannel(messenger, "plugins.flutter.io/feedback");
    channel.setMethodCallHandler(this);

    TextureRegistry registry = binding.getTextureRegistry();
    if (registry instanceof FlutterRenderer) {
        renderer = (FlutterRenderer) registry;
    }
  }

  @Override
  public final void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
    channel = null;
    activity = null;
    renderer = null;
    reporter = null;
  }

  @Override
  public final void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    activity = binding.getActivity();
    // Drops any client built with an earlier activity.
    reporter = null;
  }

  /**
   * activity is cleared during a configuration change and set again on reattach; the client built
   * with it goes too.
   */
  @Override
  public final void onDetachedFromActivityForConfigChanges() {
    activity = null;
    reporter = null;
  }

  @Override
  public final void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    activity = binding.getActivity();
    reporter = null;
  }

  @Override
  public final void onDetachedFromActivity() {
    activity = null;
    reporter = null;
  }

  @Override
  public final void onMethodCall(@NonNull MethodCall call, MethodChannel.Result result) {
    Bundle productSpecificValues = new Bundle();
    List tags = new ArrayList();
    ApplicationErrorReport errorReport = new ApplicationErrorReport();

    // Unique id for this feedback report: current time plus a random number.
    String issueId = System.currentTimeMillis() + "-" + Math.abs(new SecureRandom().nextLong());
    Bitmap screenshot = null;

    // The screenshot is taken only when the argument is exactly true, and it relies on renderer
    // having been captured at attach.
    if (call.argument("screenshot") != null
        && (boolean) call.argument("screenshot") == true) {
      screenshot = renderer.getBitmap();
    }


    String accountName = null;
    if (call.argument("accountInUse") != null) {
        accountName = (String) call.argument("accountInUse");
    }

    String categoryTag = null;
    if (call.argument("categoryTag") != null) {
        categoryTag = (String) call.argument("categoryTag");
    }

    // Every key and value is cast to String and copied into the Bundle.
    if (call.argument("productSpecificValues") != null) {
      Map productSpecificValuesMap = (Map) call.argument("productSpecificValues");
      Iterator iterator = productSpecificValuesMap.keySet().iterator();
      while (iterator.hasNext()) {
        Object key = iterator.next();
        productSpecificValues.putString((String) key, (String) productSpecificValuesMap.get(key));
      }
    }

    ColorThemeOptions colorTheme = null;

    // An unrecognized theme string gives a default ColorThemeOptions, while an absent one leaves
    // colorTheme null.
    if (call.argument("colorTheme") != null) {
          String colorThemeString = (String) call.argument("colorTheme");
          if ("colorThemeLight".equals(colorThemeString)) {
            colorTheme = new ColorThemeOptions();
            // Light, dark and dynamic map to themeMode 0, 2 and 3.
            colorTheme.themeMode = 0;
          } else if ("colorThemeDark".equals(colorThemeString)) {
            colorTheme = new ColorThemeOptions();
            colorTheme.themeMode = 2;
          } else if ("colorThemeDynamic".equals(colorThemeString)) {
            colorTheme = new ColorThemeOptions();
            colorTheme.themeMode = 3;
          } else {
            colorTheme = new ColorThemeOptions();
          }
    }

    String log = (String) call.argument("log");
    Holder logAttachment = null;
    // An empty log counts as absent, so no attachment is sent.
    if (!Strings.isNullOrEmpty(log)) {
        logAttachment = new Holder(log);
    }
    // The client is built with the activity present at the call and reused until the activity
    // changes or the engine detaches.
    if (reporter == null) {
      // Built with whatever activity is current, which is null between onDetachedFromActivity and
      // the next attach.
      reporter = new FeedbackClient(this.activity);
    }

      FeedbackOptions feedbackData =
              new FeedbackOptions(errorReport);
      feedbackData.screenshot = screenshot;
      feedbackData.fileAttachment = null;
      feedbackData.accountName = accountName;
      feedbackData.systemLogs = null;
      feedbackData.productSpecificValues = productSpecificValues;
      feedbackData.categoryTag = categoryTag;
      feedbackData.tags = tags;
      feedbackData.magicMode = false;
      feedbackData.colorTheme = colorTheme;
      feedbackData.serviceTimeoutConfig = null;
      feedbackData.addContextualSystemLogs = false;
      feedbackData.logAttachment = logAttachment;
      feedbackData.issueId = issueId;
      feedbackData.overviewScreenshotFirst = false;
      feedbackData.timestampMillis = 0L;
      feedbackData.silentMode = false;
      feedbackData.dynamiteLogs = null;
      feedbackData.dimensionsInfo = null;
      feedbackData.extras = null;

      // Start time taken just before the request, passed to the start operation.
      long startTimeNs = System.nanoTime();

      // Forwards success to result; failures go through FeedbackFailureListener.
      ResultForwarder callback =
          new ResultForwarder(
               result,
                1);

      RequestBuilder requestBuilder =
              new RequestBuilder();
      requestBuilder.operation = new FeedbackStartOperation(feedbackData, startTimeNs, 0);
      requestBuilder.callCode = 6005;

      PendingTask task =
          reporter.startFeedback(requestBuilder.build());
      // Both listeners are added to the task that startFeedback returns.
      task.addFailureListener(
              new FeedbackFailureListener(result));
      task.addListener(callback);
  }
}
