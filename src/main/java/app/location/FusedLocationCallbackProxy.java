/*
 * Caller-side wrapper that forwards FusedLocationProviderCallback calls over a binder, using
 * transaction codes 1 and 2, which FusedLocationCallbackStub dispatches on the receiving side.
 */
package app.location;

import android.os.IBinder;
import android.os.Parcel;

import app.proxy.ProxyBase;

public final class FusedLocationCallbackProxy extends ProxyBase implements FusedLocationProviderCallback {
    public FusedLocationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback", 2);
    }

    @Override
    public final void onResult(SettingsResult settingsResult) {
        Parcel parcel = obtainParcel();
        // The result is the only argument, and the stub reads it back with SettingsResult.CREATOR.
        ParcelUtils.writeParcelable(parcel, settingsResult);
        call(1, parcel);
    }

    @Override
    public final void onFlushComplete() {
        call(2, obtainParcel());
    }
}
