// Stand-in for the startup-measurement flag (a Phenotype-style flag): answers enabled.
package unnamed;

public final class StartupFlags {
  private StartupFlags() {}

  public static boolean isEnabled() {
    return true;
  }
}
