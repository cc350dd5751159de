/*
 * Answers every call on the Flutter method channel with success value true, whatever the method
 * name or arguments.
 */
package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

final class CallHandler implements MethodChannel.MethodCallHandler {
  @Override
  public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
    result.success(true);
  }

  public CallHandler() {
  }
}
