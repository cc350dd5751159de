// Stand-in for CameraX: ProcessCameraProvider. No camera can be reached through CameraX here, so
// getting the provider fails, and callers fall back to camera2.
package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class CameraLifecycleProvider {
  public final CameraRuntime runtime = new CameraRuntime();

  private CameraLifecycleProvider() {}

  public static ListenableFuture<CameraLifecycleProvider> getInstance(Context context) {
    // This always fails, unlike CameraX, whose future resolves to the process-wide provider once
    // CameraX is initialized.
    return Futures.immediateFailedFuture(
        new IllegalStateException("CameraX has no camera here."));
  }

  public void unbindAll() {}

  public BoundCamera bind(
      LifecycleHost owner, CameraChooser selector, PreviewUseCase preview, CaptureUseCase capture,
      AnalysisUseCase analysis) {
    throw new IllegalStateException("CameraX has no camera here.");
  }
}
