package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

/**
 * Holds the values carried across calls to openChannel and stores the result it is resumed with.
 */
final class OpenChannelContinuation extends ContinuationImpl {
    final NativeGrpcPlugin plugin;
    Object result;
    int state;
    String name;
    Mutex token;
    Object arg1;
    Object arg2;
    int intArg;

    public OpenChannelContinuation(NativeGrpcPlugin plugin, Continuation continuation) {
        super(continuation);
        this.plugin = plugin;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit. The lower bits of state are unchanged.
        state |= Integer.MIN_VALUE;
        return plugin.openChannel(null, 0, null, this);
    }
}
