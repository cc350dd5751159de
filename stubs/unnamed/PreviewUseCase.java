// Stand-in for CameraX: the preview use case, which asks its surface provider for a surface.
package unnamed;

public final class PreviewUseCase {
  /**
   * Asks for nothing.
   */
  public void attachSurfaceProvider(SurfaceRequestHandler surfaceProvider) {}
}
