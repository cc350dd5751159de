// Stand-in for the flags library (Phenotype-style): the application's startup flags. Every flag
// answers enabled, so the project's own code runs.
package unnamed;

public final class Features {
  public static final Features instance = new Features();

  private Features() {}

  public Toggle startupFeature() {
    return () -> true;
  }
}
