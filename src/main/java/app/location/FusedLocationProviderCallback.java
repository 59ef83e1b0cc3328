/*
 * Binder callback reporting a settings result or a completed flush.
 */
package app.location;

import android.os.IInterface;

public interface FusedLocationProviderCallback extends IInterface {

    void onResult(SettingsResult settingsResult);

    void onFlushComplete();
}
