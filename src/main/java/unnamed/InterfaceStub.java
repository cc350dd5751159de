/*
 * Base class for local Binder services. It registers itself under a descriptor, so local lookups
 * get this object. Incoming transactions reach the subclass through onCustomTransact.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {

    protected InterfaceStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    /**
     * Returning false reports the code as unhandled.
     */
    protected boolean onCustomTransact(int code, Parcel data, Parcel reply) {
        return false;
    }

    /** {@inheritDoc}  Binders are their own (local) IBinder. */
    @Override public final IBinder asBinder() {
        return this;
    }

    @Override public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION go to Binder first. If Binder does not handle one, it
        // reaches onCustomTransact without a token check. Lower codes must carry this descriptor's
        // interface token, or enforceInterface throws.
        if (code > LAST_CALL_TRANSACTION) {
            // These are reserved for other purposes.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }

        return onCustomTransact(code, data, reply);
    }
}
