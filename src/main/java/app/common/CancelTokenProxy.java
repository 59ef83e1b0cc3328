/*
 * Sending end of CancelToken: cancel() sends transaction code 2 with a fresh parcel, the code the
 * Stub dispatches to cancel().
 */
package app.common;

import android.os.IBinder;

import app.proxy.ProxyBase;

/** Sending end of a cancel token held in another process. */
public final class CancelTokenProxy extends ProxyBase implements CancelToken {
    public CancelTokenProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.ICancelToken", 2);
    }

    @Override
    public void cancel() {
        call(2, obtainParcel());
    }
}
