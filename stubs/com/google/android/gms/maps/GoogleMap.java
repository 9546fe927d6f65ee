/*
 * Stand-in for the Google Maps Android API, written for Bright Wash: the map is a renderer that
 * is not rebuilt here. It keeps what the app gives it and draws a plain placeholder.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraPosition cameraPosition;

    public void setMapType(int type) {
    }

    /**
     * Ignored here; the real map throws SecurityException without location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    /**
     * Jumps at once here; the real map animates there.
     */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.cameraPosition;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public static class UiSettings {
        public void setZoomControlsEnabled(boolean enabled) {
        }

        public void setMyLocationButtonEnabled(boolean enabled) {
        }

        public void setCompassEnabled(boolean enabled) {
        }

        public void setRotateGesturesEnabled(boolean enabled) {
        }

        public void setZoomGesturesEnabled(boolean enabled) {
        }
    }
}
