/*
 * Stand-in for the Google Maps Android API, written for Bright Wash: the map is a renderer that
 * is not rebuilt here. It keeps what the app gives it and draws a plain placeholder.
 */
package com.google.android.gms.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    /**
     * Stored as given, while the real LatLng clamps latitude and wraps longitude.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
