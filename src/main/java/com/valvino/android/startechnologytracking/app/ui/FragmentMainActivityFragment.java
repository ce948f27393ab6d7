/*
 * Supplies a fragment whose whole view is inflated from one fixed layout resource, with no state
 * or behaviour of its own.
 */
package com.valvino.android.startechnologytracking.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvino.android.startechnologytracking.app.R;

/**
 * A placeholder fragment containing a simple view.
 */
public class FragmentMainActivityFragment extends Fragment {

    /**
     * Android recreates fragments through this public no-argument constructor when restoring
     * state, so it must stay.
     */
    public FragmentMainActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false because the fragment manager attaches the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_fragment_main, container, false);
    }


}
