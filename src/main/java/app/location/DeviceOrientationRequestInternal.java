/*
 * Parcelable value object pairing an orientation request with a client list and an optional tag.
 * Equality covers all three fields, while hashing uses the request alone, so equal objects still
 * get equal hashes. DeviceOrientationRequestInternalCreator rebuilds it from the fields
 * writeToParcel emits and falls back to EMPTY_LIST and DEFAULT_REQUEST for missing ones.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

import app.common.Equality;
import app.locationapi.DeviceOrientationRequest;
import app.parcel.ParcelWriter;
import app.safeparcel.ParcelableObject;

public final class DeviceOrientationRequestInternal extends ParcelableObject {
    public final List clients;
    public final DeviceOrientationRequest request;
    public final String tag;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof DeviceOrientationRequestInternal)) {
            return false;
        }
        DeviceOrientationRequestInternal internal = (DeviceOrientationRequestInternal) obj;
        return Equality.equal(this.request, internal.request) && Equality.equal(this.clients, internal.clients) && Equality.equal(this.tag, internal.tag);
    }

    @Override
    public final int hashCode() {
        // request must be non-null for this call.
        return this.request.hashCode();
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.request);
        String valueOf2 = String.valueOf(this.clients);
        String str = this.tag;
        int length = valueOf.length();
        int length2 = valueOf2.length();
        int length3 = String.valueOf(str).length();
        // 77 is the total length of the four literal pieces appended below (58, 10, 7 and 2
        // characters), so the builder needs no regrowth. A null tag counts as the 4 characters of
        // "null".
        StringBuilder stringBuilder = new StringBuilder(length + 77 + length2 + length3);
        com.google.android.material.datepicker.ScreenHelpers.j(stringBuilder,
                "DeviceOrientationRequestInternal{deviceOrientationRequest=", valueOf, ", clients=", valueOf2);
        return androidx.activity.o_2.g(stringBuilder, ", tag='", str, "'}");
    }

    public static final Parcelable.Creator<DeviceOrientationRequestInternal> CREATOR;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, this.request, i);
        ParcelWriter.writeList(parcel, 2, this.clients);
        ParcelWriter.writeString(parcel, 3, this.tag);
        ParcelWriter.endObject(parcel, header);
    }

    public DeviceOrientationRequestInternal(DeviceOrientationRequest deviceOrientationRequest, List list, String str) {
        this.request = deviceOrientationRequest;
        this.clients = list;
        this.tag = str;
    }

    /**
     * Shared defaults the creator uses when a parcel lacks field 1 or 2. EMPTY_LIST is immutable,
     * so a decoded object's clients list may reject changes.
     */
    public static final List EMPTY_LIST = Collections.emptyList();
    public static final DeviceOrientationRequest DEFAULT_REQUEST = new DeviceOrientationRequest();

    static {
        CREATOR = new DeviceOrientationRequestInternalCreator();
    }
}
