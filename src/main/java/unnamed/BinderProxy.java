package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Calls a remote service's binder: one transaction with a request parcel and a reply parcel. */
public final class BinderProxy {
    private final IBinder binder;

    public BinderProxy(IBinder binder) {
        this.binder = binder;
    }

    public final Parcel obtainData() {
        return Parcel.obtain();
    }

    /** Sends the data (then recycled) and returns the reply, which the caller recycles. */
    public final Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }
}
