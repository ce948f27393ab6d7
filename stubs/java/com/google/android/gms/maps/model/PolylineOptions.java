package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps classes (not served): what a polyline is made from.
 */
public class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    /**
     * Color and width start at 0 here; Google Maps starts at black and width 10.
     */
    int color;
    float width;
    boolean visible = true;

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
