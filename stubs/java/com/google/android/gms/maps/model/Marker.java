package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/** Plain stand-in for the map SDK's marker: a titled position on a map, movable and removable. */
public class Marker {
    private final GoogleMap map;
    private LatLng position;
    private String title;
    public BitmapDescriptor icon;
    public float alpha = 1f;
    public boolean visible = true;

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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
