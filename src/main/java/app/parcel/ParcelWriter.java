/*
 * Callers open a record with beginObject, write each field with the write methods, then close it
 * with endObject, passing beginObject's return value. Fields of unknown length use the same begin
 * and end pair, so records can nest inside fields. Every write leaves the parcel positioned just
 * after what it wrote.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Writes a record as numbered fields: each field is a header (its id in the low 16 bits, its size
 * above, or 0xFFFF there and the size in the next int) and its bytes. ParcelReader reads them back.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Starts a field of a size known only at its end; returns the position its bytes start at. */
    private static int begin(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        // A placeholder for the size, which end overwrites at start - 4 once the bytes are
        // written.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void end(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // For example, a header at position 100 puts the placeholder at 104 and start at 108; a
        // 12-byte body ends at 120, so 12 goes into 104 and writing resumes at 120.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** A record: its header carries the id (20293 for records) and the size of all its fields. */
    public static int beginObject(Parcel parcel, int id) {
        return begin(parcel, id);
    }

    public static void endObject(Parcel parcel, int start) {
        end(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        // An int's size of 4 fits in the header itself, so field 1 gets the single header
        // 0x00040001 and no size word.
        parcel.writeInt(4 << 16 | id);
        parcel.writeInt(value);
    }

    // A null value writes no field: the reader keeps its default.
    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = begin(parcel, id);
            value.writeToParcel(parcel, flags);
            end(parcel, start);
        }
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = begin(parcel, id);
            parcel.writeString(value);
            end(parcel, start);
        }
    }

    public static void writeBinder(Parcel parcel, int id, IBinder value) {
        if (value != null) {
            int start = begin(parcel, id);
            parcel.writeStrongBinder(value);
            end(parcel, start);
        }
    }

    /** A list of parcelables, as Parcel.writeTypedList writes it. */
    @SuppressWarnings("unchecked")
    public static void writeList(Parcel parcel, int id, List list) {
        if (list != null) {
            int start = begin(parcel, id);
            parcel.writeTypedList((List<Parcelable>) list);
            end(parcel, start);
        }
    }
}
