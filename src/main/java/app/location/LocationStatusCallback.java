/*
 * Marker binder interface for a status callback; it declares no methods.
 */
package app.location;

import android.os.IInterface;

public interface LocationStatusCallback extends IInterface {
}
