/*
 * Parcelable registration that carries a device-orientation request and two optional binder
 * callbacks across a binder call. The constructor turns raw binders into typed interfaces, and
 * writeToParcel turns them back into binders. The object therefore round-trips through
 * DeviceOrientationRegistrationCreator, which reads fields 1 to 4 and calls this constructor.
 */
package app.location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import app.locationapi.DeviceOrientationListener;
import app.locationapi.DeviceOrientationListenerProxy;
import app.locationapi.DeviceOrientationListenerStub;
import app.parcel.ParcelWriter;
import app.safeparcel.ParcelableObject;

public final class DeviceOrientationRegistration extends ParcelableObject {

    /**
     * Reads instances written by writeToParcel, so its field ids must stay in step with that
     * method.
     */
    public static final Parcelable.Creator<DeviceOrientationRegistration> CREATOR = new DeviceOrientationRegistrationCreator();

    public final FusedLocationProviderCallback callback;
    public final DeviceOrientationRequestInternal request;
    public final DeviceOrientationListener listener;

    public final int versionCode;

    public DeviceOrientationRegistration(int i, DeviceOrientationRequestInternal deviceOrientationRequestInternal, IBinder iBinder, IBinder iBinder2) {
        this.versionCode = i;
        this.request = deviceOrientationRequestInternal;
        FusedLocationProviderCallback fusedCallback = null;
        DeviceOrientationListener orientationListener = null;
        // A null binder gives a null listener, and writeToParcel then writes a null binder for
        // field 3.
        if (iBinder == null) {
            orientationListener = null;
        } else {
            int flags = DeviceOrientationListenerStub.DEFAULT_FLAGS;
            // queryLocalInterface returns the in-process object when the listener lives in this
            // process, so no proxy is needed. Otherwise the binder is wrapped in a proxy that
            // transacts with it.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.IDeviceOrientationListener");
            if (queryLocalInterface instanceof DeviceOrientationListener) {
                orientationListener = (DeviceOrientationListener) queryLocalInterface;
            } else {
                orientationListener = new DeviceOrientationListenerProxy(iBinder);
            }
        }

        this.listener = orientationListener;
        // Same local-or-proxy choice for the fused-location callback; a null binder leaves
        // callback null.
        if (iBinder2 != null) {
            IInterface queryLocalInterface = iBinder2.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            fusedCallback = queryLocalInterface instanceof FusedLocationProviderCallback
                    ? (FusedLocationProviderCallback) queryLocalInterface
                    : new FusedLocationCallbackProxy(iBinder2);
        }
        this.callback = fusedCallback;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field ids 1 to 4 written here are the case labels the creator matches, so changing one
        // breaks decoding on the other side.
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeInt(parcel, 1, this.versionCode);
        ParcelWriter.writeParcelable(parcel, 2, this.request, i);
        DeviceOrientationListener orientationListener = this.listener;

        IBinder iBinder = null;
        ParcelWriter.writeBinder(parcel, 3, orientationListener == null ? null : orientationListener.asBinder());
        FusedLocationProviderCallback fusedCallback = this.callback;
        if (fusedCallback != null) {
            iBinder = fusedCallback.asBinder();
        }
        ParcelWriter.writeBinder(parcel, 4, iBinder);
        ParcelWriter.endObject(parcel, header);
    }
}
