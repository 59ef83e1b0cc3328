/*
 * Carries one int, the sampling period, through a parcel as a record with a single numbered field,
 * and reads it back while tolerating fields it does not know. Two requests are equal, and hash
 * alike, exactly when their periods match, so the period is their whole identity.
 */
package app.locationapi;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelWriter;
import app.safeparcel.ParcelReader;
import app.safeparcel.ParcelableObject;

/** How often orientation updates are wanted: the sampling period in microseconds (field 1, 20 ms by default). */
public final class DeviceOrientationRequest extends ParcelableObject {
    public final int samplingPeriodMicros;

    public DeviceOrientationRequest() {
        this(20000);
    }

    public DeviceOrientationRequest(int samplingPeriodMicros) {
        this.samplingPeriodMicros = samplingPeriodMicros;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DeviceOrientationRequest && ((DeviceOrientationRequest) obj).samplingPeriodMicros == samplingPeriodMicros;
    }

    @Override
    public int hashCode() {
        return samplingPeriodMicros;
    }

    @Override
    public String toString() {
        return "DeviceOrientationRequest[samplingPeriodMicros=" + samplingPeriodMicros + "]";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, samplingPeriodMicros);
        ParcelWriter.endObject(parcel, header);
    }

    public static final Parcelable.Creator<DeviceOrientationRequest> CREATOR = new Parcelable.Creator<DeviceOrientationRequest>() {
        @Override
        public DeviceOrientationRequest createFromParcel(Parcel parcel) {
            int end = ParcelReader.validateObjectHeader(parcel);
            // A record without field 1 yields the same 20000 that the no-argument constructor
            // uses.
            int period = 20000;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The cast keeps the header's low 16 bits, which hold the field id: the header
                // 0x00040001 that ParcelWriter.writeInt writes for field 1 casts to 1.
                if ((char) header == 1) {
                    period = ParcelReader.readInt(parcel, header);
                } else {
                    // Unknown ids are passed over, so a record carrying extra fields still reads.
                    ParcelReader.skipUnknownField(parcel, header);
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new DeviceOrientationRequest(period);
        }

        @Override
        public DeviceOrientationRequest[] newArray(int size) {
            return new DeviceOrientationRequest[size];
        }
    };
}
