/*
 * Carries the state of a suspended NativeGrpcPlugin.createCall call. The fields hold the call, its
 * method type, call id, method name and metadata. On resumption, invokeSuspend records the
 * delivered result, marks label and calls createCall again with this same object.
 */
package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.grpc.MethodDescriptor.MethodType;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the call, method type, call id, method name and metadata kept across calls to createCall,
 * plus its result.
 */
final class CreateCallContinuation extends ContinuationImpl {
    final NativeGrpcPlugin plugin;
    Object result;
    int label;
    MethodCall call;
    MethodType methodType;
    String callId;
    String fullMethodName;
    Object metadata;

    public CreateCallContinuation(NativeGrpcPlugin plugin, Continuation continuation) {
        super(continuation);
        this.plugin = plugin;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit of label and leaves its lower bits as they were.
        label |= Integer.MIN_VALUE;
        // Whatever createCall returns, a value or a suspension marker, goes back unchanged to
        // ContinuationImpl as the outcome of this resumption.
        return plugin.createCall(null, null, this);
    }
}
