/*
 * Listener whose behaviour depends on mode. Mode 1 acts on attach: it removes itself from the
 * target view and requests that insets be applied again. On detach, mode 0 (target is a
 * DropDownListHost) and any other mode (target is a PopupAnchorHost) remove the host's global
 * layout listener and then unregister from the view.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

@SuppressWarnings({"NullableProblems", "deprecation"})
public final class ViewAttachListener implements View.OnAttachStateChangeListener {

    private final int mode;
    // Its runtime type must match mode, otherwise the casts below throw ClassCastException.
    final Object target;

    public ViewAttachListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        if (mode != 1) {
            return;
        }
        View targetView = (View) target;
        // The listener is removed from the target, not from the view argument, which makes mode 1
        // a one-shot action.
        targetView.removeOnAttachStateChangeListener(this);
        InsetsAnimationHolder holder = WindowInsetsHelper.defaultHolder;
        targetView.requestApplyInsets();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (mode) {
            case 0: {
                DropDownListHost host = (DropDownListHost) this.target;
                ViewTreeObserver observer = host.viewTreeObserver;
                if (observer != null) {
                    // A dead observer throws IllegalStateException on use, so it is first replaced
                    // with the view's current observer.
                    if (!observer.isAlive()) {
                        host.viewTreeObserver = view.getViewTreeObserver();
                    }
                    observer = host.viewTreeObserver;
                    ViewTreeObserver.OnGlobalLayoutListener layoutListener = host.globalLayoutListener;
                    observer.removeGlobalOnLayoutListener(layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            }
            // Mode 1 ignores detach and stays registered until its next attach.
            case 1:
                return;
            default: {
                PopupAnchorHost anchorHost = (PopupAnchorHost) this.target;
                ViewTreeObserver observer = anchorHost.viewTreeObserver;
                if (observer != null) {
                    // Same refresh as in mode 0, so the removal runs against a live observer.
                    if (!observer.isAlive()) {
                        anchorHost.viewTreeObserver = view.getViewTreeObserver();
                    }
                    ViewTreeObserver.OnGlobalLayoutListener layoutListener = anchorHost.globalLayoutListener;
                    anchorHost.viewTreeObserver.removeGlobalOnLayoutListener(layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            }
        }
    }
}
