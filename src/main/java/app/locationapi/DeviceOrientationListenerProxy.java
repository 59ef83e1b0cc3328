/*
 * Wraps a binder to a remote orientation listener, so calls reach it under the same interface name
 * the receiving stub registers.
 */
package app.locationapi;

import android.os.IBinder;

import app.proxy.ProxyBase;

/** Sending end of an orientation listener held in another process. */
public final class DeviceOrientationListenerProxy extends ProxyBase implements DeviceOrientationListener {
    public DeviceOrientationListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.location.IDeviceOrientationListener", 2);
    }
}
