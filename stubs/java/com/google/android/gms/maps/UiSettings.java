package com.google.android.gms.maps;

/** Plain stand-in for the map SDK's UI settings: which map controls and gestures are on. */
public final class UiSettings {
    public boolean compass = true;
    public boolean mapToolbar = true;
    public boolean rotateGestures = true;

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }
}
