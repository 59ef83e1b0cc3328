package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Stand-in for the map SDK's marker images. */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
