package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.grpc.MethodDescriptor.MethodType;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the call, channel, name and value kept across calls to executeMethodCall, plus its result.
 */
final class ExecuteMethodCallContinuation extends ContinuationImpl {
    final NativeGrpcPlugin plugin;
    Object result;
    int label;
    MethodCall call;
    MethodType channel;
    String name;
    String value;
    Object arg1;

    public ExecuteMethodCallContinuation(NativeGrpcPlugin plugin, Continuation continuation) {
        super(continuation);
        this.plugin = plugin;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit of label and leaves its lower bits as they were.
        label |= Integer.MIN_VALUE;
        return plugin.executeMethodCall(null, null, this);
    }
}
