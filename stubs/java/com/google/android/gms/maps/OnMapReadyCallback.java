package com.google.android.gms.maps;

/**
 * Stand-in for the Google Maps classes (not served).
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
