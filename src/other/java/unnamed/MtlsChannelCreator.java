package unnamed;

/**
 * The coroutine plumbing of the decompiled withContext lambda. The build's MtlsChannelCreator is a
 * plain class: NativeGrpcPlugin.kt constructs it and runs invoke(), whose body was invokeSuspend.
 */
final class MtlsChannelCreator extends gps implements gqs {

    public MtlsChannelCreator(NativeGrpcPlugin plugin, String alias, String host, int port, gpb continuation) {
        super(2, continuation);
        this.plugin = plugin;
        this.alias = alias;
        this.host = host;
        this.port = port;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates a fresh instance bound to the given continuation and runs it at once, with gnl.a
        // as the initial result.
        gpb created = create((guo) scope, (gpb) continuation);
        gnl suspended = gnl.a;
        return ((MtlsChannelCreator) created).invokeSuspend(suspended);
    }

    @Override
    public final gpb create(Object scope, gpb continuation) {
        return new MtlsChannelCreator(plugin, alias, host, port, continuation);
    }
}
