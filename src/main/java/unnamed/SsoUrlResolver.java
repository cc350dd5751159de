/*
 * Holds the state of one binding, shared between the resolving thread and the binding callbacks:
 * the context, its connection, a one-shot latch, a closed flag and the binder. The latch opens on
 * connect, on disconnect or on close, whichever comes first, so a waiter is always released once
 * any of these happens.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** One binding to the corp SSO service, which resolves login URLs. */
public final class SsoUrlResolver {
    /**
     * Shared by every resolver in the process and read only to sample log output.
     */
    public static final AtomicInteger instanceCounter = new AtomicInteger();
    public static final PluginLogger logger =
            PluginLogger.forClassName("com/google/corplogin/android/SsoUrlResolver");

    public final Context context;
    public final SsoServiceConnection connection;
    public final CountDownLatch connectedLatch = new CountDownLatch(1);
    public final AtomicBoolean closed = new AtomicBoolean();
    public volatile BinderProxy service;

    public SsoUrlResolver(Context context) {
        this.context = context;
        this.connection = new SsoServiceConnection(this);
    }

    /** Unbinds once. A caller still waiting for the connection is let go. */
    public final void close() {
        // compareAndSet lets through one caller while closed is false, so repeated calls unbind
        // nothing and count nothing down.
        if (closed.compareAndSet(false, true)) {
            context.unbindService(connection);
            connectedLatch.countDown();
        }
    }
}
