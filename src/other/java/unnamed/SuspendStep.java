/*
 * A suspendable step that runs within a scope and reports completion.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendStep {
    Object run(StepScope scope, Continuation continuation);
    boolean isDone();
}
