package unnamed;

import io.flutter.plugin.common.MethodCall;

import java.lang.reflect.InvocationTargetException;

/**
 * Holds the call, channel, name and value kept across calls to executeMethodCall, plus its result.
 */
final class ExecuteMethodCallContinuation extends gpp {
    final NativeGrpcPlugin provider;
    Object result;
    int label;
    MethodCall call;
    gbc channel;
    String name;
    String value;
    Object arg1;

    public ExecuteMethodCallContinuation(NativeGrpcPlugin provider, gpb continuation) {
        super(continuation);
        this.provider = provider;
    }

    @Override
    public final Object invokeSuspend(Object result) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        this.result = result;
        // Sets only the sign bit of label and leaves its lower bits as they were.
        label |= Integer.MIN_VALUE;
        return provider.executeMethodCall(null, null, this);
    }
}
