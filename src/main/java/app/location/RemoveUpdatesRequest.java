/*
 * Parcelable carrying only a request id, written as field 1 of a field-numbered object; it
 * declares no CREATOR, so it is only ever written.
 */
package app.location;

import android.os.Parcel;

import app.parcel.ParcelWriter;
import app.safeparcel.ParcelableObject;

/** Asks the service to stop a request for updates: the request's id (field 1). */
public final class RemoveUpdatesRequest extends ParcelableObject {
    public final int requestId;

    public RemoveUpdatesRequest(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, requestId);
        ParcelWriter.endObject(parcel, header);
    }
}
