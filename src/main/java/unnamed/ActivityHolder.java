package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Kind 0: the wakelock, kept as the attached activity's FLAG_KEEP_SCREEN_ON window flag.
 */
public final class ActivityHolder {
  /** The attached activity, or null while none is attached. */
  public Activity activity;

  public ActivityHolder(int kind) {}

  /** Sets or clears the flag; a null enable fails with a NullPointerException. */
  public void toggle(ToggleMessage message) throws WakelockActivityException {
    if (activity == null) {
      throw new WakelockActivityException();
    }
    if (message.enable) {
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    } else {
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
  }

  public IsEnabledMessage isEnabled() throws WakelockActivityException {
    if (activity == null) {
      throw new WakelockActivityException();
    }
    int flags = activity.getWindow().getAttributes().flags;
    return new IsEnabledMessage((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
  }
}
