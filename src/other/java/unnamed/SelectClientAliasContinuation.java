/*
 * Carries the state of a suspended NativeGrpcPlugin.selectClientAlias call, keeping a Mutex and a
 * host. When resumed, it re-enters selectClientAlias with this same object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

final class SelectClientAliasContinuation extends ContinuationImpl {
    int label;
    final NativeGrpcPlugin owner;
    Object result;
    Mutex mutex;
    String host;

    public SelectClientAliasContinuation(NativeGrpcPlugin owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    // Stores the result, flags the frame as resumed and re-enters the suspending call
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit only, so the lower bits of label keep their value.
        this.label |= Integer.MIN_VALUE;
        // The return value goes back to ContinuationImpl unchanged, whether it is a result or a
        // suspension marker.
        return this.owner.selectClientAlias(null, this);
    }
}
