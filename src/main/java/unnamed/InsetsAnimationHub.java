package unnamed;

/** Holds the insets animation support that MainActivity reads before installing its callback. */
public final class InsetsAnimationHub {
  public static final InsetsAnimationHolder holder = new InsetsAnimationHolder();

  private InsetsAnimationHub() {}
}
