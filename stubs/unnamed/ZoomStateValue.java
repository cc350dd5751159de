// Stand-in for CameraX: ZoomState.
package unnamed;

public interface ZoomStateValue {
  float getMaxZoomRatio();

  float getMinZoomRatio();
}
