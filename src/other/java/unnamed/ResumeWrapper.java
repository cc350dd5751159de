/*
 * Continuation that stores the resumed result and calls back into the step's run method.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class ResumeWrapper extends ContinuationImpl {
    final SuspendStepRunner step;
    int label;
    Object result;

    public ResumeWrapper(SuspendStepRunner step, Continuation continuation) {
        super(continuation);
        this.step = step;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering run with a null scope.
        this.label |= Integer.MIN_VALUE;
        return this.step.run(null, this);
    }
}
