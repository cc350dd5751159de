// Stand-in for the androidx core class whose holder MainActivity reads before installing its
// window insets animation callback.
package unnamed;

public final class InsetsAnimationHub {
  public static final InsetsAnimationHolder holder = new InsetsAnimationHolder();

  private InsetsAnimationHub() {}
}
