/*
 * Stand-in for the Google Maps Android API, written for Bright Wash: the map is a renderer that
 * is not rebuilt here. It keeps what the app gives it and draws a plain placeholder.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView placeholder = new TextView(inflater.getContext());
        placeholder.setText("MAP");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.parseColor("#1B5E20"));
        placeholder.setBackgroundColor(Color.parseColor("#C8E6C9"));
        return placeholder;
    }

    public GoogleMap getMap() {
        return map;
    }
}
