package com.google.android.gms.maps;

import android.content.Context;

/**
 * Stand-in for the Google Maps classes (not served): the stand-in map needs no set-up.
 */
public class MapsInitializer {
    public static int initialize(Context context) {
        return 0;
    }
}
