/*
 * Base for an in-process orientation listener registered under the proxy's interface name; a
 * subclass supplies the listener itself.
 */
package app.locationapi;

import android.os.Parcel;

import app.stub.StubBase;

/** Receiving end of an orientation listener; it takes no calls of its own here. */
public abstract class DeviceOrientationListenerStub extends StubBase implements DeviceOrientationListener {
    public static final int DEFAULT_FLAGS = 0;

    public DeviceOrientationListenerStub() {
        super("com.google.android.gms.location.IDeviceOrientationListener", 1);
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Returning false reports every transaction code as unhandled.
        return false;
    }
}
