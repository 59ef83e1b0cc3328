/*
 * Wraps a Status so it can be returned as a StatusResult and also sent as a parcel record. The
 * record's one field nests the status's own parcel form, and reading walks the record's fields and
 * rebuilds the status through Status.CREATOR.
 */
package app.locationapi;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelWriter;
import app.result.StatusResult;
import app.safeparcel.ParcelReader;
import app.safeparcel.ParcelableObject;

import com.google.android.gms.common.api.Status;

/** The service's answer to a location settings check: its status (field 1). */
public final class LocationSettingsResult extends ParcelableObject implements StatusResult {
    public final Status status;

    public LocationSettingsResult(Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, status, flags);
        ParcelWriter.endObject(parcel, header);
    }

    public static final Parcelable.Creator<LocationSettingsResult> CREATOR = new Parcelable.Creator<LocationSettingsResult>() {
        @Override
        public LocationSettingsResult createFromParcel(Parcel parcel) {
            int end = ParcelReader.validateObjectHeader(parcel);
            // Stays null when field 1 is absent, which is also what writing a null status
            // produces, since writeParcelable then writes no field.
            Status status = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                if ((char) header == 1) {
                    status = ParcelReader.createParcelable(parcel, header, Status.CREATOR);
                } else {
                    // Other field ids are passed over, so only field 1 decides the result.
                    ParcelReader.skipUnknownField(parcel, header);
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new LocationSettingsResult(status);
        }

        @Override
        public LocationSettingsResult[] newArray(int size) {
            return new LocationSettingsResult[size];
        }
    };
}
