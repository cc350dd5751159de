package unnamed;

final class ResumeWrapper extends ContinuationBase {
    final SuspendStepRunner step;
    int label;
    Object result;

    public ResumeWrapper(SuspendStepRunner step, ResultContinuation continuation) {
        super(continuation);
        this.step = step;
    }

    @Override
    public final Object invokeStep(Object obj) {
        this.result = obj;
        // Sets the top bit of label so that run can tell a resume from a first entry; the low bits
        // still hold the resume point.
        this.label |= Integer.MIN_VALUE;
        // Re-enters the step with no scope and this wrapper as the continuation, so the stored
        // result is picked up.
        return this.step.run(null, this);
    }
}
