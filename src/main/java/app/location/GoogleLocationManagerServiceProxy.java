/*
 * Caller-side proxy that packs each GoogleLocationManagerService method into a parcel and sends it
 * to the remote binder with that method's own transaction code. Most methods go through
 * ProxyBase.call. requestCurrentLocation instead transacts directly with its own reply parcel,
 * because it must read a returned binder and turn it into a CancelToken.
 */
package app.location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.api.core.RemoteCallback;
import app.common.CancelToken;
import app.common.CancelTokenProxy;
import app.locationapi.LocationQuery;
import app.locationapi.SettingsRequest;
import app.proxy.ProxyBase;

public final class GoogleLocationManagerServiceProxy extends ProxyBase implements GoogleLocationManagerService {

    /**
     * Throws e unchanged. The unchecked cast to T lets a checked exception such as RemoteException
     * leave a method that declares none, and the RuntimeException return type only lets callers
     * write throw rethrow(e).
     */
    private <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    public GoogleLocationManagerServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService", 2);
    }

    @Override
    public final CancelToken requestCurrentLocation(LocationQuery query, LocationStatusCallback locationStatusCallback) {
        try {
            Parcel parcel = obtainParcel();
            ParcelUtils.writeParcelable(parcel, query);
            ParcelUtils.writeBinder(parcel, locationStatusCallback);
            Parcel __result = Parcel.obtain();
            try {
                remote.transact(87, parcel, __result, 0);
                __result.readException();
            } catch (RuntimeException e) {
                __result.recycle();
                throw e;
            } finally {
                parcel.recycle();
            }
            IBinder binder = __result.readStrongBinder();
            int flags = CancelToken.Stub.DEFAULT_FLAGS;
            CancelToken token;
            if (binder == null) {
                token = null;
            } else {
                // Uses the in-process token when the binder is local, and otherwise wraps it in a
                // proxy.
                IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                token = queryLocalInterface instanceof CancelToken ? (CancelToken) queryLocalInterface : new CancelTokenProxy(binder);
            }
            // The reply is recycled only after the binder has been read from it.
            __result.recycle();
            return token;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final void flushPendingLocations() {
        Parcel parcel = obtainParcel();
        int flags = ParcelUtils.DEFAULT_FLAGS;
        // The lone 0 is the null marker of the AIDL flag-then-parcelable layout, so the call sends
        // no argument object.
        parcel.writeInt(0);
        call(12, parcel);
    }

    @Override
    public final void requestDeviceOrientationUpdates(DeviceOrientationRegistration deviceOrientationRegistration) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, deviceOrientationRegistration);
        call(75, parcel);
    }

    @Override
    public final void requestLocationUpdates(SettingsRequest settingsRequest, SettingsCallbacks settingsCallbacks) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, settingsRequest);
        ParcelUtils.writeBinder(parcel, settingsCallbacks);
        // The third argument is always a null string.
        parcel.writeString(null);
        call(63, parcel);
    }

    @Override
    public final void removeLocationUpdates(RemoveUpdatesRequest removeUpdatesRequest) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeParcelable(parcel, removeUpdatesRequest);
        call(59, parcel);
    }

    @Override
    public final void setLastLocationCallback(RemoteCallback callback) {
        Parcel parcel = obtainParcel();
        int flags = ParcelUtils.DEFAULT_FLAGS;
        // As in flushPendingLocations, a 0 marks an absent parcelable argument ahead of the
        // callback binder.
        parcel.writeInt(0);
        ParcelUtils.writeBinder(parcel, callback);
        call(84, parcel);
    }
}
