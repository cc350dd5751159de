// Stand-in for CameraX: a camera bound to a lifecycle, with its info and control.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface BoundCamera {
  Info getCameraInfo();

  Control getCameraControl();

  interface Info {
    LiveValue getZoomState();

    LiveValue getCameraState();
  }

  interface Control {
    ListenableFuture<Void> setZoomRatio(float ratio);

    ListenableFuture<Void> enableTorch(boolean on);
  }

  /** LiveData: a value that observers follow while their lifecycle is active. */
  interface LiveValue {
    Object getValue();

    void observe(LifecycleHost owner, ValueObserver observer);

    void removeObserver(ValueObserver observer);
  }
}
