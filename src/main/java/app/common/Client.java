/*
 * Parcelable pair of uid and package name, written and read as a field-numbered object, with uid
 * as field 1 and packageName as field 2. The reader accepts fields in any order and skips unknown
 * ones. A missing field leaves uid at 0 or packageName null.
 */
package app.common;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelWriter;
import app.safeparcel.ParcelReader;
import app.safeparcel.ParcelableObject;

import java.util.Objects;

/** An app a location request is made for: its uid and package (fields 1 and 2). */
public final class Client extends ParcelableObject {
    public final int uid;
    public final String packageName;

    public Client(int uid, String packageName) {
        this.uid = uid;
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Client && ((Client) obj).uid == uid && Objects.equals(((Client) obj).packageName, packageName);
    }

    @Override
    public int hashCode() {
        // Hashing on uid alone stays consistent with equals, because equal clients always share a
        // uid; clients of one uid with different packages share a bucket.
        return uid;
    }

    @Override
    public String toString() {
        return uid + ":" + packageName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, uid);
        ParcelWriter.writeString(parcel, 2, packageName);
        ParcelWriter.endObject(parcel, header);
    }

    public static final Parcelable.Creator<Client> CREATOR = new Parcelable.Creator<Client>() {
        @Override
        public Client createFromParcel(Parcel parcel) {
            int end = ParcelReader.validateObjectHeader(parcel);
            int uid = 0;
            String packageName = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The cast keeps the header's low 16 bits, which this reader treats as the field
                // number, so higher header bits never affect the match.
                switch ((char) header) {
                    case 1:
                        uid = ParcelReader.readInt(parcel, header);
                        break;
                    case 2:
                        packageName = ParcelReader.createString(parcel, header);
                        break;
                    default:
                        // Unknown field numbers are skipped rather than rejected, so a parcel
                        // written with extra fields still reads.
                        ParcelReader.skipUnknownField(parcel, header);
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new Client(uid, packageName);
        }

        @Override
        public Client[] newArray(int size) {
            return new Client[size];
        }
    };
}
