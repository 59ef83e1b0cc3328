package app.locationapi;

import android.os.IInterface;

/** Binder interface of a listener for the device's orientation (the location library registers one). */
public interface DeviceOrientationListener extends IInterface {
}
