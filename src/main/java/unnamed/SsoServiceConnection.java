/*
 * Receives binding callbacks for one SsoUrlResolver and writes into its shared fields, which the
 * resolving thread reads once its latch opens.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** Hands the SSO service's binder to its resolver. */
public final class SsoServiceConnection implements ServiceConnection {
    private final SsoUrlResolver resolver;

    public SsoServiceConnection(SsoUrlResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // The binder is stored before the latch is released, so the waiting thread finds it set
        // when await returns.
        resolver.service = new BinderProxy(binder);
        resolver.connectedLatch.countDown();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // A disconnect marks the resolver closed before releasing the latch, so the waiter wakes
        // to closed being true and fails instead of using the binder.
        resolver.closed.set(true);
        resolver.connectedLatch.countDown();
    }
}
