/*
 * Gives every subclass describeContents of 0, so none declares special contents such as file
 * descriptors.
 */
package app.safeparcel;

import android.os.Parcelable;

/** Base of the location library's parcelable records, which write themselves field by field (ParcelWriter). */
public abstract class ParcelableObject implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
