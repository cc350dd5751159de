package unnamed;

import android.view.View;

public class ViewStateChecker {
    public final FragmentOperation state;

    public ViewStateChecker(FragmentOperation operation) {
        this.state = operation;
    }

    /**
     * Compatible when the view's current state equals the final state, or when neither of them is
     * 2. For example, 1 vs 3 passes, but 2 vs 1 fails.
     */
    public final boolean isCompatible() {
        FragmentOperation operation = this.state;
        // A fragment with no view counts as state 0.
        int i = 0;
        View mView = operation.fragment.mView;
        if (mView != null) {
            i = FragmentStates.fromView(mView);
        }
        int i2 = operation.finalState;
        if (i != i2) {
            return i != 2 && i2 != 2;
        }
        return true;
    }
}
