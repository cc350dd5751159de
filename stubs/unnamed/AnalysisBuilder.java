// Stand-in for CameraX: the builder of the image analysis use case's config.
package unnamed;

public final class AnalysisBuilder {
  public AnalysisBuilder setTargetName(String name) {
    return this;
  }

  public AnalysisBuilder setSizeSelector(SizeSelector sizeSelector) {
    return this;
  }

  public AnalysisConfig buildConfig() {
    return new AnalysisConfig();
  }
}
