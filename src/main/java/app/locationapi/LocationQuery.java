/*
 * Writes a priority as the only int field of a parcel record. The object is only written for the
 * service; nothing here reads it back.
 */
package app.locationapi;

import android.os.Parcel;

import app.parcel.ParcelWriter;
import app.safeparcel.ParcelableObject;

/** A one-off current-location request sent to the service: the priority asked for (field 1). */
public final class LocationQuery extends ParcelableObject {
    public final int priority;

    public LocationQuery(int priority) {
        this.priority = priority;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, priority);
        ParcelWriter.endObject(parcel, header);
    }
}
