/*
 * Adapts a Guava future callback to a Flutter MethodChannel.Result, picked by the kind code. For
 * kind 1, success answers the channel with null through CameraXController and failure answers it
 * with a flashlight-toggle error.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;
import io.flutter.plugin.common.MethodChannel;

public final class CallbackForwarder implements FutureCallback {
  private final int kind;
  final Object callback;

  public CallbackForwarder(Object callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public final void onSuccess(Object result) {
    // Kinds other than 1 match no case in either switch, so this class leaves the held callback
    // unanswered for them.
    switch (this.kind) {
      case 1:
        Void ignoredResult = (Void) result;
        CameraXController.postSuccess((MethodChannel.Result) this.callback, null);
        return;
    }
  }

  @Override
  public final void onFailure(Throwable throwable) {
    switch (this.kind) {
      case 1:
        CameraXController.postError((MethodChannel.Result) this.callback, "Fail on toggling flashlight", throwable);
        return;
    }
  }
}
