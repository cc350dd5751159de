package unnamed;

/** Shared state of the window insets animation support; reading it first sets it up. */
public final class InsetsAnimationHolder {}
