/*
 * Answers two crash methods by throwing from the handler, so the error leaves onMethodCall instead
 * of a reply. "crashApp" throws a DartCrashException that carries crashReportUrl, and
 * "crashAppDebug" throws UnsupportedOperationException.
 */
package unnamed;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Crashes the app on request from Dart code.
 */
public final class CrashInfoPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    private MethodChannel channel;

    public CrashInfoPlugin() {}

    @Override
    public final void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        BinaryMessenger messenger = binding.getBinaryMessenger();
        this.channel = new MethodChannel(messenger, "plugins.flutter.io/crash_info");
        this.channel.setMethodCallHandler(this);
    }

    @Override
    public final void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        this.channel.setMethodCallHandler(null);
        this.channel = null;
    }

    @Override
    public final void onMethodCall(MethodCall call,
            final MethodChannel.Result result) {
        switch (call.method) {
            case "crashApp":
                String crashReportUrl = (String) call.argument("crashReportUrl");
                // DartCrashException is an Error, and its message is "DartCrashException: "
                // followed by the url.
                throw new DartCrashException(crashReportUrl);

            case "crashAppDebug":
                throw new UnsupportedOperationException(
                        "This is debug crash.");
            default:
                // Any other method name gets notImplemented.
                result.notImplemented();
                return;
        }
    }
}
