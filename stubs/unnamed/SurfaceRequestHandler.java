// Stand-in for CameraX: Preview.SurfaceProvider.
package unnamed;

public interface SurfaceRequestHandler {
  void provideSurface(PreviewSurfaceRequest request);
}
