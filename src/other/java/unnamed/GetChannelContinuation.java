/*
 * Carries the state of a suspended NativeGrpcPlugin.getChannel call: a name, a port, two untyped
 * arguments and a Mutex. When resumed, invokeSuspend stores the delivered result, marks label and
 * re-enters getChannel with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/**
 * Holds the values carried across calls to getChannel and stores the result it is resumed with.
 */
final class GetChannelContinuation extends ContinuationImpl {
    final NativeGrpcPlugin plugin;
    Object result;
    int label;
    String name;
    Mutex mutex;
    Object arg1;
    Object arg2;
    int port;

    public GetChannelContinuation(NativeGrpcPlugin plugin, Continuation continuation) {
        super(continuation);
        this.plugin = plugin;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit. The lower bits of label are unchanged.
        label |= Integer.MIN_VALUE;
        // getChannel's return value goes straight back to ContinuationImpl, which completes or
        // stays suspended according to it.
        return plugin.getChannel(null, 0, null, this);
    }
}
