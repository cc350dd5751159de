/*
 * Hosts the Flutter UI in a FlutterActivity and links it to native code at three points. The
 * constructor may stamp a one-time activity start time into AppGlobals, onCreate routes window
 * inset animations of the decor view to an InsetsAnimationCallback, and configureFlutterEngine
 * adds a fixed list of plugins to the engine, each inside its own named section nested in one
 * outer section. onNewIntent replaces the running instance when an incoming intent's data starts
 * with a fixed prefix, so that link is handled by a fresh activity.
 */
package com.google.android.apps.cloud.sparkmobile;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowInsets;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.imagepicker.ImagePickerPlugin;
import io.flutter.plugins.pathprovider.PathProviderPlugin;
import io.flutter.plugins.urllauncher.UrlLauncherPlugin;
import io.flutter.plugins.videoplayer.VideoPlayerPlugin;
import io.flutter.plugins.webviewflutter.WebViewFlutterPlugin;

import unnamed.ActivityWindowHost;
import unnamed.AppGlobals;
import unnamed.AppRuntimeHolder;
import unnamed.AudioFocusPlugin;
import unnamed.CameraAuthSession;
import unnamed.ClearcutPlugin;
import unnamed.ClockTimestamp;
import unnamed.BarhopperQrScannerPlugin;
import unnamed.CorpHttpPlugin;
import unnamed.CrashInfoPlugin;
import unnamed.AudioStreamPlayerPlugin;
import unnamed.DownloadPlugin;
import unnamed.ExternalLinkPlugin;
import unnamed.FeedbackPluginAlias;
import unnamed.FileSelectorPlugin;
import unnamed.ForegroundTaskPlugin;
import unnamed.GoogleSignInPlugin;
import unnamed.HostPlugin;
import unnamed.InsetsAnimationCallback;
import unnamed.LocationPlugin;
import unnamed.ManagedConfigPlugin;
import unnamed.MicAudioRecorderPlugin;
import unnamed.NativeGrpcPlugin;
import unnamed.SensorPlugin;
import unnamed.ShareSheetPlugin;
import unnamed.SqlitePlugin;
import unnamed.StartupFlags;
import unnamed.TaskHandler;
import unnamed.TextToSpeechPlugin;
import unnamed.WakelockPlugin;
import unnamed.WakelockPlusPlugin;

public class MainActivity extends FlutterActivity {

  /**
   * Public and starts as null; this class never assigns it, so code that reads it must handle
   * null.
   */
  public WindowInsets windowInsets = null;

  public MainActivity() {
    // The constructor runs before onCreate, so this reading is taken as soon as the activity
    // object exists, earlier than any lifecycle callback could take it.
    AppGlobals globals = AppGlobals.instance;
    ClockTimestamp now = ClockTimestamp.now();
    // The stamp is kept only if an app start time was already recorded and the reading is not
    // ahead of SystemClock.elapsedRealtime(). A null cutoff means no time limit; otherwise later
    // readings are dropped. Example: with a cutoff at 5000 ms, a reading at 5200 ms leaves
    // activityInitTime unset, while one at 4800 ms sets it.
    ClockTimestamp cutoff = globals.timeline.cutoff;
    // Records the first construction time of the activity, once.
    if (StartupFlags.isEnabled()
        && globals.appStart != null
        && now.elapsedRealtimeMs <= SystemClock.elapsedRealtime()
        && (cutoff == null || now.elapsedRealtimeMs <= cutoff.elapsedRealtimeMs)
        && globals.activityInitTime == null) {
      globals.activityInitTime = now;
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // super.onCreate must run first so FlutterActivity sets up its window and content before the
    // decor view is fetched.
    super.onCreate(savedInstanceState);

    final View decorView = getWindow().getDecorView();
    ActivityWindowHost host = new ActivityWindowHost(this);
    // Inset animation events for the whole window go to the callback. It reaches this activity
    // only through the ActivityWindowHost wrapper, not directly.
    decorView.setWindowInsetsAnimationCallback(new InsetsAnimationCallback(host));
  }

  /** Cuts a trace section name to at most 127 characters. */
  private static String truncateSectionName(String name) {
    // Math.min keeps substring in range for short names. Example: a 200-character name is cut to
    // its first 127 characters, a 40-character name comes back whole, and an empty name stays
    // empty.
    return name.substring(0, Math.min(127, name.length()));
  }

  @Override
  public final void configureFlutterEngine(FlutterEngine flutterEngine) {
    // Opens the outer section that the last endSection in this method closes. Every beginSection
    // below is matched by one Trace.endSection right after its add call. When adding or removing a
    // plugin, keep that pairing, or the final endSection will close the wrong section.
    TaskHandler.beginSection("RegisterFlutterPlugins");
    // Each section is named from the prefix plus the class's full name. Example: for
    // WebViewFlutterPlugin this is 22 + 54 = 76 characters, so truncateSectionName passes it
    // through unchanged. Only a class name longer than 105 characters would be cut.
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + HostPlugin.class.getName()));
    flutterEngine.getPlugins().add(new HostPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + ManagedConfigPlugin.class.getName()));
    flutterEngine.getPlugins().add(new ManagedConfigPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + AudioStreamPlayerPlugin.class.getName()));
    flutterEngine.getPlugins().add(new AudioStreamPlayerPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + MicAudioRecorderPlugin.class.getName()));
    flutterEngine.getPlugins().add(new MicAudioRecorderPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + NativeGrpcPlugin.class.getName()));
    flutterEngine.getPlugins().add(new NativeGrpcPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + ClearcutPlugin.class.getName()));
    flutterEngine.getPlugins().add(new ClearcutPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + CorpHttpPlugin.class.getName()));
    flutterEngine.getPlugins().add(new CorpHttpPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + CrashInfoPlugin.class.getName()));
    flutterEngine.getPlugins().add(new CrashInfoPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + FeedbackPluginAlias.class.getName()));
    flutterEngine.getPlugins().add(new FeedbackPluginAlias());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + ForegroundTaskPlugin.class.getName()));
    flutterEngine.getPlugins().add(new ForegroundTaskPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + SensorPlugin.class.getName()));
    flutterEngine.getPlugins().add(new SensorPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + ShareSheetPlugin.class.getName()));
    flutterEngine.getPlugins().add(new ShareSheetPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + AppRuntimeHolder.class.getName()));
    // This same class is also used by the release application, which sets a static field on it in
    // onFeaturesReady, so it serves both as a plugin and as a holder.
    flutterEngine.getPlugins().add(new AppRuntimeHolder());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + TextToSpeechPlugin.class.getName()));
    flutterEngine.getPlugins().add(new TextToSpeechPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + CameraAuthSession.class.getName()));
    flutterEngine.getPlugins().add(new CameraAuthSession());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + AudioFocusPlugin.class.getName()));
    flutterEngine.getPlugins().add(new AudioFocusPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + WakelockPlugin.class.getName()));
    flutterEngine.getPlugins().add(new WakelockPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + LocationPlugin.class.getName()));
    flutterEngine.getPlugins().add(new LocationPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + DownloadPlugin.class.getName()));
    flutterEngine.getPlugins().add(new DownloadPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + FileSelectorPlugin.class.getName()));
    flutterEngine.getPlugins().add(new FileSelectorPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + ExternalLinkPlugin.class.getName()));
    flutterEngine.getPlugins().add(new ExternalLinkPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + ImagePickerPlugin.class.getName()));
    flutterEngine.getPlugins().add(new ImagePickerPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + SqlitePlugin.class.getName()));
    flutterEngine.getPlugins().add(new SqlitePlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + PathProviderPlugin.class.getName()));
    flutterEngine.getPlugins().add(new PathProviderPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + BarhopperQrScannerPlugin.class.getName()));
    flutterEngine.getPlugins().add(new BarhopperQrScannerPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + GoogleSignInPlugin.class.getName()));
    flutterEngine.getPlugins().add(new GoogleSignInPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + UrlLauncherPlugin.class.getName()));
    flutterEngine.getPlugins().add(new UrlLauncherPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + VideoPlayerPlugin.class.getName()));
    flutterEngine.getPlugins().add(new VideoPlayerPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + WakelockPlusPlugin.class.getName()));
    flutterEngine.getPlugins().add(new WakelockPlusPlugin());
    android.os.Trace.endSection();
    TaskHandler.beginSection(truncateSectionName("RegisterFlutterPlugin " + WebViewFlutterPlugin.class.getName()));
    flutterEngine.getPlugins().add(new WebViewFlutterPlugin());
    android.os.Trace.endSection();
    // Closes the "RegisterFlutterPlugins" section.
    android.os.Trace.endSection();
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    String dataString = intent.getDataString();
    // Intents with no data, or data outside this prefix, are left to super.onNewIntent and stay in
    // the current instance.
    if (dataString != null && dataString.startsWith("https://vertexaisearch.cloud.google.com/mobile")) {
      // Restarts the activity with the incoming deep link.
      finish();
      // finish() runs first so the current instance goes away while the same intent, with its data
      // unchanged, starts a new instance that sees the link from its own start.
      startActivity(intent);
    }
  }
}
