/*
 * Rebuilds a DeviceOrientationRegistration from a parcel by reading tagged fields in whatever
 * order they appear, up to the object's end position, then passing them to the constructor.
 */
package app.location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.safeparcel.ParcelReader;

public final class DeviceOrientationRegistrationCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        DeviceOrientationRequestInternal deviceOrientationRequestInternal = null;
        IBinder iBinder = null;
        IBinder iBinder2 = null;
        // The version defaults to 1 and the other fields to null when the parcel lacks them.
        int i = 1;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the field header as the id, while the full
            // header still goes to the reader.
            switch ((char) readInt) {
                case 1:
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    deviceOrientationRequestInternal = ParcelReader.createParcelable(parcel, readInt, DeviceOrientationRequestInternal.CREATOR);
                    break;
                case 3:
                    iBinder = ParcelReader.readBinder(parcel, readInt);
                    break;
                case 4:
                    iBinder2 = ParcelReader.readBinder(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so a parcel with extra fields
                    // still decodes.
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;

            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new DeviceOrientationRegistration(i, deviceOrientationRequestInternal, iBinder, iBinder2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new DeviceOrientationRegistration[i];
    }
}
