// Stand-in for CameraX: checks a use case config; every config is valid here.
package unnamed;

public final class ConfigValidator {
  private ConfigValidator() {}

  public static void validate(AnalysisConfig config) {}
}
