/*
 * Stand-in for the Google Maps Android API, written for Bright Wash: the map is a renderer that
 * is not rebuilt here. It keeps what the app gives it and draws a plain placeholder.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class CameraUpdate {
    final CameraPosition cameraPosition;

    CameraUpdate(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }
}
