/*
 * Decodes a DeviceOrientationRequestInternal from a parcel. Fields 1 to 3 map to the request, the
 * client list and the tag, unknown ids are skipped, and the loop stops at the end position taken
 * from the object header.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.common.Client;
import app.locationapi.DeviceOrientationRequest;
import app.safeparcel.ParcelReader;

public final class DeviceOrientationRequestInternalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        // Absent fields keep the shared defaults, so two decoded objects that both lack field 2
        // share one EMPTY_LIST instance; a missing tag stays null.
        DeviceOrientationRequest deviceOrientationRequest = DeviceOrientationRequestInternal.DEFAULT_REQUEST;
        List list = DeviceOrientationRequestInternal.EMPTY_LIST;
        String str = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits of the header select the field.
            switch ((char) readInt) {
                case 1:
                    deviceOrientationRequest = ParcelReader.createParcelable(parcel, readInt, DeviceOrientationRequest.CREATOR);
                    break;
                case 2:
                    // Each list element is built with Client.CREATOR.
                    list = ParcelReader.createTypedList(parcel, readInt, Client.CREATOR);
                    break;
                case 3:
                    str = ParcelReader.createString(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;

            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new DeviceOrientationRequestInternal(deviceOrientationRequest, list, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new DeviceOrientationRequestInternal[i];
    }
}
