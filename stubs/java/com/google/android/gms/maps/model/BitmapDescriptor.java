package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the Google Maps classes (not served): the image of a marker.
 */
public class BitmapDescriptor {
    public final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
