/*
 * Suspension frame for NativeGrpcPlugin.processMethodCall that keeps the plugin, the resumed
 * result, a step label, a saved MethodCall and one more local. On resume it stores the result and
 * re-enters processMethodCall with null arguments and itself.
 */
package unnamed;

import io.flutter.plugin.common.MethodCall;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class ProcessMethodCallContinuation extends ContinuationImpl {
    final NativeGrpcPlugin plugin;
    Object result;
    int label;
    MethodCall call;
    Object arg1;

    public ProcessMethodCallContinuation(NativeGrpcPlugin plugin, Continuation continuation) {
        super(continuation);
        this.plugin = plugin;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR sets only the top bit and keeps the lower bits of label unchanged.
        label |= Integer.MIN_VALUE;
        return plugin.processMethodCall(null, null, this);
    }
}
