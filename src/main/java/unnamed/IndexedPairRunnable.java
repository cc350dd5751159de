/*
 * Runs one of three actions on a pair of objects, on whatever thread executes it. Kind 0 runs a
 * callable under a result holder's monitor and then wakes a thread waiting on that holder. Kinds 1
 * and 2 create a preview texture for a camera2 or CameraX controller and open an event channel
 * named after that texture. Kinds outside 0 to 2 return without acting.
 */
package unnamed;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;

import java.util.concurrent.Callable;

/**
 * A Runnable whose action is chosen by kind. For each kind, first and second are cast to different
 * types, so a mismatched pair fails with ClassCastException when run.
 */
public final class IndexedPairRunnable implements Runnable {
  private final int kind;
  public final Object first;
  public final Object second;

  public IndexedPairRunnable(Object first, Object second, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  public final void run() {
    switch (this.kind) {
      case 0:
        Callable callable = (Callable) this.second;
        ResultHolder resultHolder = (ResultHolder) this.first;
        // The holder's monitor is held while the callable runs. Finish and notify happen on every
        // path, including an Error, which is rethrown afterwards, so a thread waiting on the
        // holder always wakes.
        synchronized (resultHolder) {
          // The callable's return value is discarded; only a thrown Exception is kept, for the
          // waiting thread to inspect.
          try {
            callable.call();
          } catch (Exception e) {
            // An Exception is recorded rather than rethrown, and the normal finish and notify
            // below still run.
            resultHolder.failure = e;
          } catch (Throwable throwable) {
            ResultHolder.finish(resultHolder);
            resultHolder.notify();
            throw throwable;
          }
          ResultHolder.finish(resultHolder);
          // notify wakes one waiter, and it is legal here because this thread holds the holder's
          // monitor.
          resultHolder.notify();
        }
        return;
      case 1:
        Camera2Controller camera2Controller = (Camera2Controller) this.first;
        // The channel name ends with the texture id, so each camera gets its own channel. For
        // example, id 3 gives "plugins.flutter.io/camera/events3".
        camera2Controller.surfaceTextureEntry = camera2Controller.textureRegistry.createSurfaceTexture();
        // The camera2 controller is handed to its stream handler with kind 1 here, and CameraX
        // gets kind 0 below.
        new EventChannel((BinaryMessenger) this.second, "plugins.flutter.io/camera/events" + camera2Controller.surfaceTextureEntry.id()).setStreamHandler(new CameraEventStreamHandler(this.first, 1));
        return;
      case 2:
        CameraXController cameraXController = (CameraXController) this.first;
        // Must run before the channel line, because the channel name reads this entry's id.
        cameraXController.textureEntry = cameraXController.textureRegistry.createSurfaceTexture();
        new EventChannel((BinaryMessenger) this.second, "plugins.flutter.io/camera/events" + cameraXController.textureEntry.id()).setStreamHandler(new CameraEventStreamHandler(this.first, 0));
        // The surface provider is attached only after the texture it draws into exists.
        cameraXController.previewUseCase.attachSurfaceProvider(new PreviewSurfaceProvider(cameraXController));
        return;
    }
  }
}
