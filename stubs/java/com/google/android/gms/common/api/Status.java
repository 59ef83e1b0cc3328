package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for a Google services status (a status code), as the SMS broadcast and the location callbacks carry it. */
public final class Status implements Parcelable {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** A call that went through (status code 0 or less, as Google services count them). */
    public static final Status RESULT_SUCCESS = new Status(0);

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Parcels the code alone; the real Status also carries its message and resolution intent.
        out.writeInt(statusCode);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
