package com.google.android.gms.maps;

/** Plain stand-in for the map SDK's ready callback. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
