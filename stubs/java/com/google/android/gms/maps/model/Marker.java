package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/** Plain stand-in for the map SDK's marker: a titled position on a map, movable and removable. */
public class Marker {
    private final GoogleMap map;
    private LatLng position;
    private final String title;

    public Marker(GoogleMap map, LatLng position, String title) {
        this.map = map;
        this.position = position;
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void remove() {
        map.markers.remove(this);
    }
}
