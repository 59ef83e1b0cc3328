package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** Plain stand-in for the map SDK's map: it draws nothing and keeps the markers placed on it. */
public class GoogleMap {
    public final List<Marker> markers = new ArrayList<>();

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options.getPosition(), options.getTitle());
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }
}
