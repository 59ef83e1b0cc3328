package com.google.firebase.perf.util;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the performance SDK's timer: the wall-clock time it was made at, parcelable. */
public final class Timer implements Parcelable {
    private final long wallClockMicros;

    public Timer() {
        // Keeps only wall-clock time at millisecond resolution; the SDK's timer also keeps a
        // monotonic clock reading.
        this(System.currentTimeMillis() * 1000);
    }

    private Timer(long wallClockMicros) {
        this.wallClockMicros = wallClockMicros;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(wallClockMicros);
    }

    public static final Creator<Timer> CREATOR = new Creator<Timer>() {
        @Override
        public Timer createFromParcel(Parcel in) {
            return new Timer(in.readLong());
        }

        @Override
        public Timer[] newArray(int size) {
            return new Timer[size];
        }
    };
}
