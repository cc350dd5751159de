package unnamed;

public interface SuspendStep {
    /**
     * The step gets its scope and the continuation it resumes through.
     */
    Object run(StepScope scope, ResultContinuation continuation);
    boolean isDone();
}
