package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the result and label used when re-entering handleCall with this object.
 */
final class HandleCallContinuation extends ContinuationImpl {
    final NativeGrpcPlugin provider;
    Object result;
    int label;
    Object arg1;

    public HandleCallContinuation(NativeGrpcPlugin provider, Continuation continuation) {
        super(continuation);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit of label and leaves its lower bits as they were.
        label |= Integer.MIN_VALUE;
        return provider.handleCall(null, null, this);
    }
}
