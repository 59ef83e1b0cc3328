/*
 * Binder argument helpers built on a one-int presence flag. writeParcelable writes 0 for null, or
 * 1 followed by the object. readParcelable reads that flag back and creates the object only when
 * it is nonzero. writeBinder sends an interface as its binder, or a null binder.
 */
package app.location;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** A binder call's arguments: a parcelable behind a present/absent flag, an interface as its binder. */
public final class ParcelUtils {
    public static final int DEFAULT_FLAGS = 0;

    private ParcelUtils() {
    }

    public static Parcelable readParcelable(Parcel parcel, Parcelable.Creator<?> creator) {
        return parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, DEFAULT_FLAGS);
        }
    }

    public static void writeBinder(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
