/*
 * Marker binder interface for settings callbacks; it declares no methods.
 */
package app.location;

import android.os.IInterface;

public interface SettingsCallbacks extends IInterface {
}
