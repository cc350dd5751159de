package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

final class SuspendContinuation extends ContinuationImpl {
    int state;
    final NativeGrpcPlugin owner;
    Object result;
    Mutex source;
    String key;

    public SuspendContinuation(NativeGrpcPlugin owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    // Stores the result, flags the frame as resumed and re-enters the suspending call
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit only, so the lower bits of state keep their value.
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
