/*
 * Captures the plugin, alias, host and port for a two-argument suspending lambda. invoke builds a
 * fresh copy bound to the caller's continuation and starts it, so every run keeps its own state.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine plumbing of the withContext block in NativeGrpcPlugin.getChannel. The build's
 * MtlsChannelCreator is a plain class: NativeGrpcPlugin.kt constructs it and runs invoke(), which
 * holds the block's body.
 */
final class MtlsChannelCreator extends SuspendLambda implements Function2 {

    public MtlsChannelCreator(NativeGrpcPlugin plugin, String alias, String host, int port, Continuation continuation) {
        // The arity 2 matches Function2: the coroutine scope and the continuation.
        super(2, continuation);
        this.plugin = plugin;
        this.alias = alias;
        this.host = host;
        this.port = port;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates a fresh instance bound to the given continuation and runs it at once, with Unit
        // as the initial result.
        Continuation created = create((CoroutineScope) scope, (Continuation) continuation);
        return ((MtlsChannelCreator) created).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Only the captured values are copied into the new instance. The scope argument is not
        // stored.
        return new MtlsChannelCreator(plugin, alias, host, port, continuation);
    }
}
