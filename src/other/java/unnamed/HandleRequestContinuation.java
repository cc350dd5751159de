/*
 * Suspension frame for NativeGrpcPlugin.handleRequest that holds the plugin, the resumed result, a
 * step label and one saved local. On resume it stores the result and re-enters handleRequest with
 * null arguments, passing itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class HandleRequestContinuation extends ContinuationImpl {
    final NativeGrpcPlugin plugin;
    Object result;
    int label;
    Object arg1;

    public HandleRequestContinuation(NativeGrpcPlugin plugin, Continuation continuation) {
        super(continuation);
        this.plugin = plugin;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR sets only the top bit and leaves the lower bits of label unchanged.
        label |= Integer.MIN_VALUE;
        return plugin.handleRequest(null, null, this);
    }
}
