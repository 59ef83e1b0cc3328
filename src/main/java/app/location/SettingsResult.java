/*
 * Parcelable wrapper around a single Status. It is exposed through StatusResult and written as
 * field 1 of a tagged object that SettingsResultCreator reads back.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import app.parcel.ParcelWriter;
import app.result.StatusResult;
import app.safeparcel.ParcelableObject;

public final class SettingsResult extends ParcelableObject implements StatusResult {
    /**
     * Null when decoded from a parcel that lacks field 1.
     */
    public final Status status;

    @Override
    public final Status getStatus() {
        return this.status;
    }

    public SettingsResult(Status status) {
        this.status = status;
    }


    public static final Parcelable.Creator<SettingsResult> CREATOR;
    static {
        new SettingsResult(Status.RESULT_SUCCESS);

        CREATOR = new SettingsResultCreator();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field id 1 must match the case label in SettingsResultCreator.
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, status, i);
        ParcelWriter.endObject(parcel, header);
    }
}
