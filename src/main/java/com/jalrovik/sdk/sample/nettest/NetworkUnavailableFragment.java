package com.jalrovik.sdk.sample.nettest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jalrovik.sdk.sample.R;

/**
 * Body of the unavailable screen: the network test could not run, with a hint to check the
 * network.
 */
public class NetworkUnavailableFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false makes the container supply only layout params, because the fragment
        // manager attaches the view itself.
        return inflater.inflate(R.layout.fragment_network_unavailable, container, false);
    }
}
