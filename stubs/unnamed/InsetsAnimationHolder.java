// Stand-in for the androidx core helper behind the window insets animation callbacks; the app
// only reads it before installing its callback.
package unnamed;

public final class InsetsAnimationHolder {}
