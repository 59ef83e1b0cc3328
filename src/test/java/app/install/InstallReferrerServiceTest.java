/*
 * Checks that the install-referrer proxy turns a request Bundle into a binder transaction and
 * reads the reply Bundle back. A hand-written Binder plays the service side. It reads the parcel
 * in the order the proxy writes it and answers in the usual AIDL reply layout.
 */
package app.install;

import android.app.Application;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstallReferrerServiceTest {
    /** The proxy sends the request bundle over the binder and returns the service's reply bundle. */
    @Test
    public void proxyFetchesTheReferrer() throws Exception {
        // onTransact reads the interface token, a presence flag and then the bundle. It echoes
        // package_name into install_referrer, so the assertion proves the request arrived intact.
        // The reply holds a no-exception header, a presence flag of 1 and the answer bundle.
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                Bundle request = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                Bundle answer = new Bundle();
                answer.putString("install_referrer", "utm_source=" + request.getString("package_name"));
                reply.writeNoException();
                reply.writeInt(1);
                answer.writeToParcel(reply, 0);
                // The reply is written whatever the code is; only the return value reports whether
                // the transaction code was 1.
                return code == 1;
            }
        };
        Bundle request = new Bundle();
        request.putString("package_name", "com.foodbasics.hamburgini");
        Bundle referrer = new InstallReferrerService.Stub.Proxy(service).getInstallReferrer(request);
        assertEquals("utm_source=com.foodbasics.hamburgini", referrer.getString("install_referrer"));
    }
}
