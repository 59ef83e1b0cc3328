/*
 * Receiving side of FusedLocationProviderCallback: decodes incoming transactions and calls the
 * matching abstract method on the subclass.
 */
package app.location;

import android.os.Parcel;

import app.stub.StubBase;

public abstract class FusedLocationCallbackStub extends StubBase implements FusedLocationProviderCallback {

    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback", 1);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Code 1 carries a SettingsResult and code 2 has no arguments; any other code returns
        // false and is not handled here.
        switch (i) {
            case 1:
                onResult((SettingsResult) ParcelUtils.readParcelable(parcel, SettingsResult.CREATOR));
                return true;
            case 2:
                onFlushComplete();
                return true;
        }
        return false;
    }
}
