// Stand-in for CameraX: the builder of the preview use case.
package unnamed;

public final class PreviewBuilder {
  /**
   * Ignored here; CameraX keeps it.
   */
  public PreviewBuilder setTargetName(String name) {
    return this;
  }

  public PreviewUseCase build() {
    return new PreviewUseCase();
  }
}
