package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Passes the binder and the fixed interface descriptor string up to RemoteProxy.
 */
public final class AuthManagerServiceProxy extends RemoteProxy implements IInterface {
    public AuthManagerServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.auth.IAuthManagerService");
    }
}
