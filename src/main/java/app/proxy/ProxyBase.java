/*
 * Wraps a remote IBinder for outgoing calls: a subclass takes a parcel from obtainParcel, already
 * headed by the descriptor token, writes its arguments and passes it to call, which transacts
 * synchronously and recycles both parcels.
 */
package app.proxy;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Sending end of a binder interface: each call is a parcel that starts with the interface token. The int the subclasses pass is not used. */
public abstract class ProxyBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    protected ProxyBase(IBinder remote, String descriptor, int unused) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /** Sends the call and waits for the reply; a RemoteException reaches the caller unchanged. */
    public void call(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // readException rethrows an exception the receiving end wrote into the reply, so a
            // remote failure surfaces here instead of as an empty reply.
            reply.readException();
        } catch (RemoteException e) {
            throw ProxyBase.<RuntimeException>sneaky(e);
        } finally {
            // The caller's data parcel is recycled here, so it must not be touched after call
            // returns or throws.
            data.recycle();
            reply.recycle();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable e) throws T {
        throw (T) e;
    }
}
