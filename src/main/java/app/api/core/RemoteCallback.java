/*
 * Binder stub for a status-only callback that accepts transaction code 1 and ignores every other
 * code.
 */
package app.api.core;

import android.os.IInterface;
import android.os.Parcel;

import app.stub.StubBase;

/** A callback the location service calls with a status only (code 1): the call has been done. */
public interface RemoteCallback extends IInterface {
    class Stub extends StubBase implements RemoteCallback {
        public Stub() {
            super("com.google.android.gms.common.api.internal.IStatusCallback", 1);
        }

        /** Nothing waits on the answer here. */
        @Override
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            // Reports code 1 as handled without reading data or writing reply; any other code
            // returns false.
            return code == 1;
        }
    }
}
