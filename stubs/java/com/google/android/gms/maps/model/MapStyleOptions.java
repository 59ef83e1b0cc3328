package com.google.android.gms.maps.model;

/** Plain stand-in for the map SDK's style options: the style's JSON. */
public final class MapStyleOptions {
    public final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }
}
