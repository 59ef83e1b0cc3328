/*
 * Binder interface with a single cancel() call. The Stub receiving end runs cancel() for
 * transaction code 2, the code CancelTokenProxy sends. It answers false for every other code, so
 * those count as not handled.
 */
package app.common;

import android.os.IInterface;
import android.os.Parcel;

import app.stub.StubBase;

/** A binder the location service hands back for a pending request: cancel() drops the request (code 2). */
public interface CancelToken extends IInterface {
    void cancel();

    abstract class Stub extends StubBase implements CancelToken {
        public static final int DEFAULT_FLAGS = 0;

        public Stub() {
            super("com.google.android.gms.common.internal.ICancelToken", 1);
        }

        @Override
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            if (code != 2) {
                return false;
            }
            cancel();
            return true;
        }
    }
}
