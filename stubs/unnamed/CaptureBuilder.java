// Stand-in for CameraX: the builder of the image capture use case, with its options.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class CaptureBuilder {
  public final Map<Object, Object> options = new HashMap<>();

  public CaptureBuilder setTargetName(String name) {
    return this;
  }

  public CaptureUseCase build() {
    return new CaptureUseCase();
  }
}
