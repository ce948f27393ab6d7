package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the Google Maps classes (not served): a fragment holding a stand-in MapView.
 */
public class SupportMapFragment extends Fragment {
    private MapView mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext(), null);
        return mapView;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        mapView.getMapAsync(callback);
    }
}
