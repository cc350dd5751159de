package unnamed;

import android.security.KeyChainAliasCallback;

import kotlinx.coroutines.CancellableContinuation;

public final class KeyChainAliasHandler implements KeyChainAliasCallback {
    final CancellableContinuation continuation;
    final NativeGrpcPlugin owner;

    public KeyChainAliasHandler(NativeGrpcPlugin owner, CancellableContinuation continuation) {
        this.owner = owner;
        this.continuation = continuation;
    }

    @Override
    public final void alias(String alias) {
        // A null alias means none was chosen. The alias is stored on owner before resuming so the
        // resumed code can read it.
        if (alias != null) {
            this.owner.setCachedAlias(alias);
            this.continuation.resume(alias, ThrowableConsumer.ON_CANCEL_ALIAS);
        } else {
            this.continuation.resume(null, ThrowableConsumer.ON_CANCEL_NO_ALIAS);
        }

    }

    /**
     * Any error code resumes with null through ON_CANCEL_ERROR.
     */
    public final void onError(int errorCode) {
        this.continuation.resume(null, ThrowableConsumer.ON_CANCEL_ERROR);
    }
}
