/*
 * Base for a binder object that receives calls: the constructor attaches this object under the
 * descriptor, so in-process callers get it back from queryLocalInterface, and onTransact sends
 * user call codes through the token check to dispatchTransaction.
 */
package app.stub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving end of a binder interface: checks the caller's interface token, then hands the call
 * to dispatchTransaction (false for a code it does not know). The int the subclasses pass is not used.
 */
public abstract class StubBase extends Binder implements IInterface {
    protected StubBase(String descriptor, int unused) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are the system's own, such as ping or dump, so Binder
        // handles them without a token check.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(code, data, reply, flags);
    }
}
