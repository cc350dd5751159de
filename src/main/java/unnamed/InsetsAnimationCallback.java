/*
 * Copies the current insets into the host activity's windowInsets field on every frame of a
 * window-insets animation and passes them on unchanged.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import java.util.List;

/** Keeps the latest window insets of an insets animation in the host's activity. */
public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {
  private final ActivityWindowHost host;

  public InsetsAnimationCallback(ActivityWindowHost host) {
    // CONTINUE_ON_SUBTREE lets child views still receive animation callbacks after this one.
    super(DISPATCH_MODE_CONTINUE_ON_SUBTREE);
    this.host = host;
  }

  @Override
  public WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> animations) {
    host.activity.windowInsets = insets;
    // Returned unchanged, so child views get the same insets.
    return insets;
  }
}
