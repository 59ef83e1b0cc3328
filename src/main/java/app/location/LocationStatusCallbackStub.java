/*
 * Receiving side of the status callback: transaction 1 carries a Status followed by a Location,
 * which are read in that order and passed to onLocationStatus.
 */
package app.location;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import app.locationapi.LocationStatusCallbackImpl;
import app.stub.StubBase;

public abstract class LocationStatusCallbackStub extends StubBase implements LocationStatusCallback {

    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback", 1);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i != 1) {
            return false;
        }
        Status status = (Status) ParcelUtils.readParcelable(parcel, Status.CREATOR);
        // The next step casts this, so every concrete subclass must be a
        // LocationStatusCallbackImpl or dispatch fails with ClassCastException.
        Location location = (Location) ParcelUtils.readParcelable(parcel, Location.CREATOR);
        ((LocationStatusCallbackImpl) this).onLocationStatus(status, location);
        return true;
    }
}
