package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps classes (not served): a circle drawn on a map.
 */
public class Circle {
    private final LatLng center;
    private final double radius;

    public Circle(CircleOptions options) {
        center = options.center;
        radius = options.radius;
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }
}
