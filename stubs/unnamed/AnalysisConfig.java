// Stand-in for CameraX: the image analysis config; frames come as YUV_420_888 (format 1).
package unnamed;

public final class AnalysisConfig {
  public int getOutputFormat() {
    return 1;
  }

  public boolean isRotationEnabled(boolean defaultValue) {
    return defaultValue;
  }
}
