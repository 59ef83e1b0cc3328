/*
 * Writes a priority as the only int field of a parcel record, in the same layout as LocationQuery;
 * nothing here reads it back.
 */
package app.locationapi;

import android.os.Parcel;

import app.parcel.ParcelWriter;
import app.safeparcel.ParcelableObject;

/** A request for location updates sent to the service: the priority asked for (field 1). */
public final class SettingsRequest extends ParcelableObject {
    public final int priority;

    public SettingsRequest(int priority) {
        this.priority = priority;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, priority);
        ParcelWriter.endObject(parcel, header);
    }
}
