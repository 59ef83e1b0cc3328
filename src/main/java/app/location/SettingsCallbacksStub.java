/*
 * Receiving side of SettingsCallbacks: transaction 1 carries a LocationSettingsResult, which is
 * stored in the subclass's resultHolder.
 */
package app.location;

import android.os.Parcel;

import app.locationapi.LocationSettingsResult;
import app.stub.StubBase;

public abstract class SettingsCallbacksStub extends StubBase implements SettingsCallbacks {

    public SettingsCallbacksStub() {
        super("com.google.android.gms.location.internal.ISettingsCallbacks", 1);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Codes other than 1 return false and are not handled here.
        if (i != 1) {
            return false;
        }
        // The next step casts this to reach resultHolder, so every concrete subclass must be a
        // SettingsCallbacksImpl.
        LocationSettingsResult settingsResult = (LocationSettingsResult) ParcelUtils.readParcelable(parcel, LocationSettingsResult.CREATOR);
        ((SettingsCallbacksImpl) this).resultHolder.setResult(settingsResult);
        return true;
    }
}
