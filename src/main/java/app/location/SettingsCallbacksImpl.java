/*
 * Extends SettingsCallbacksStub with a ResultHolder fixed at construction, which receives a
 * LocationSettingsResult through setResult.
 */
package app.location;

import app.locationapi.LocationSettingsResult;

/** Hands the service's settings answer to whoever waits on it. */
public class SettingsCallbacksImpl extends SettingsCallbacksStub {
    public interface ResultHolder {
        void setResult(LocationSettingsResult result);
    }

    public final ResultHolder resultHolder;

    public SettingsCallbacksImpl(ResultHolder resultHolder) {
        this.resultHolder = resultHolder;
    }
}
