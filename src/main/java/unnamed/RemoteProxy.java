package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface. Every request begins with the descriptor written as the
 * interface token.
 */
public class RemoteProxy implements IInterface {

    private final String descriptor;
    public final IBinder binder;
    protected RemoteProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() { return binder; }

    /** Creates a request parcel which can be transacted with the remote binder. */
    public final Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // The receiving stub checks this token with enforceInterface, so it must come before any
        // arguments.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /** Makes the specified transaction request, recycles the request parcel and returns the reply. */
    public final Parcel transactForReply(int code, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, request, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e; // Rethrown.
        } finally {
            request.recycle();
        }
        return reply;
    }

    /** Makes the specified transaction request, waits for any reply, and recycles both parcels. */
    public final void transactNoReply(int code, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, request, reply, 0);
            reply.readException();
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    /** Makes the specified transaction oneway and recycles the request parcel. */
    public final void transactOneway(int code, Parcel request) throws RemoteException {
        try {
            // A oneway call returns without waiting, so no reply parcel is passed.
            binder.transact(code, request, null, IBinder.FLAG_ONEWAY);
        } finally {
            request.recycle();
        }
    }

}
