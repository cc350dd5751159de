// Stand-in for CameraX's camera2 interop: Camera2CameraInfo, a camera's id and characteristics.
package unnamed;

import android.hardware.camera2.CameraCharacteristics;

public final class CameraCharacteristicsInfo {
  public final CameraCharacteristics characteristics;
  public final String cameraId;

  public CameraCharacteristicsInfo(CameraCharacteristics characteristics, String cameraId) {
    this.characteristics = characteristics;
    this.cameraId = cameraId;
  }

  public <T> T get(CameraCharacteristics.Key<T> key) {
    return characteristics.get(key);
  }
}
