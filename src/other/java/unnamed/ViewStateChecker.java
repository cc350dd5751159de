/*
 * Decides whether a fragment operation's view state agrees with its target final state.
 */
package unnamed;

import android.view.View;

public class ViewStateChecker {
    public final FragmentOperation operation;

    public ViewStateChecker(FragmentOperation operation) {
        this.operation = operation;
    }

    public final boolean isCompatible() {
        FragmentOperation operation = this.operation;
        // Stays 0 when the fragment has no view.
        int currentState = 0;
        View mView = operation.fragment.mView;
        if (mView != null) {
            currentState = FragmentStates.fromView(mView);
        }
        int finalState = operation.finalState;
        // States that differ still count as compatible unless either one is 2; for example, 1
        // against 3 passes and 2 against 1 fails.
        if (currentState != finalState) {
            return currentState != 2 && finalState != 2;
        }
        return true;
    }
}
