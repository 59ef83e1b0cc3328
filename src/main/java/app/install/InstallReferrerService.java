/*
 * Declares a binder interface with one call that sends a Bundle and gets back a Bundle or null.
 * The nested Proxy is the caller side: it packs the argument into a request parcel and runs
 * transaction 1 on the remote binder. It then rethrows any exception carried in the reply and
 * unpacks the result.
 */
package app.install;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface
{
    public Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    public abstract class Stub extends Binder implements InstallReferrerService
    {
        public static final int defaultFlags;

        static
        {
            defaultFlags = 0;
        }

        public static final class Proxy implements InstallReferrerService
        {
            public IBinder remote;

            public Proxy(IBinder remote)
            {
                this.remote = remote;
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException
            {
                Parcel parcel = Parcel.obtain();
                Parcel __result = Parcel.obtain();
                try
                {
                    parcel.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                    // 1 marks that a non-null Bundle follows, so bundle must be non-null because
                    // writeToParcel is called on it directly.
                    parcel.writeInt(1);
                    bundle.writeToParcel(parcel, 0);
                    remote.transact(1, parcel, __result, 0);
                    __result.readException();
                    // The reply uses the same marker: an int of 0 means null, and any other value
                    // means a Bundle follows.
                    return __result.readInt() != 0 ? Bundle.CREATOR.createFromParcel(__result) : null;
                }
                finally
                {
                    // Both parcels come from the shared pool and go back on every exit, including
                    // when transact or readException throws.
                    __result.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final IBinder asBinder()
            {
                return remote;
            }
        }
    }
}
