package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Stand-in for the map SDK's marker image. */
public final class BitmapDescriptor {
    public final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
