/*
 * Helpers for length-prefixed records: validateObjectHeader consumes the record header and returns
 * its end, each field method takes that field's header int and reads its value, and ensureAtEnd
 * checks the reads stopped exactly at that end. After reading, each method seeks to the field's
 * start plus its size, so a reader that consumes less still stays aligned.
 */
package app.safeparcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Reads the fields ParcelWriter writes; each read takes the field's header and leaves the parcel at its end. */
public final class ParcelReader {
    private ParcelReader() {
    }

    /**
     * The size is the header's upper 16 bits unless they are all ones, in which case the next int
     * is the size: 0x00040003 gives 4 with no further read, while 0xFFFF0003 reads the size from
     * the parcel.
     */
    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    /** Reads a record's header; returns the position its fields end at. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        // The cast keeps the low 16 bits, which must equal this fixed marker; the size is read
        // first, so a rejected header has still consumed it.
        if ((char) header != 20293) {
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        // An end below start means adding the size overflowed int; an end past dataSize means the
        // size runs beyond the parcel.
        if (end < start || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static int readInt(Parcel parcel, int header) {
        if (size(parcel, header) != 4) {
            throw new IllegalArgumentException("Expected size 4 for field " + (char) header);
        }
        return parcel.readInt();
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        // A zero size returns null without reading, leaving the position already at the field's
        // end.
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static String createString(Parcel parcel, int header) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static IBinder readBinder(Parcel parcel, int header) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder value = parcel.readStrongBinder();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T> ArrayList<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<T> value = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = size(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }
}
