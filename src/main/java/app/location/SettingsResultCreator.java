/*
 * Decodes a SettingsResult by reading tagged fields up to the end position given in the object
 * header. Only id 1 is used, and other ids are skipped.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import app.safeparcel.ParcelReader;

public final class SettingsResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        // Stays null if field 1 never appears, and the SettingsResult is then built with a null
        // status.
        Status status = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header int are the field id.
            switch ((char) readInt) {
                case 1:
                    status = ParcelReader.createParcelable(parcel, readInt, Status.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;

            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new SettingsResult(status);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SettingsResult[i];
    }
}
