/*
 * Shows per-direction measurements of a finished test by reading the "sendResult" and "recvResult"
 * lists that the test fragment stored in the host activity's Intent. Only the first entry of each
 * list is shown, with transmit values going to the tx views and receive values to the rx views. It
 * casts its activity to NetworkTestingActivity, so it must be hosted there.
 */
package com.jalrovik.sdk.sample.nettest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jalrovik.sdk.sample.R;

import java.util.ArrayList;
import java.util.Locale;

import vulture.nettool.DiagnoseResult;

public class NetworkTestingDetailFragment extends Fragment {

    private View rootView;

    private TextView rxBandwidth;
    private TextView rxPacketlost;

    private TextView rxJitter;
    private TextView rxDelay;

    private TextView rxOutorder;

    private TextView txBandwidth;
    private TextView txPacketlost;

    private TextView txJitter;
    private TextView txDelay;

    private TextView txOutorder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_network_testing_detail, null);

        initViews();
        return rootView;
    }

    /**
     * Must run in onCreateView, before onResume writes to these fields.
     */
    private void initViews() {
        rxBandwidth = rootView.findViewById(R.id.rxBandwidth);
        rxPacketlost = rootView.findViewById(R.id.rxPacketlost);
        rxJitter = rootView.findViewById(R.id.rxJitter);
        rxDelay = rootView.findViewById(R.id.rxDelay);
        rxOutorder = rootView.findViewById(R.id.rxOutorder);

        txBandwidth = rootView.findViewById(R.id.txBandwidth);
        txPacketlost = rootView.findViewById(R.id.txPacketlost);
        txJitter = rootView.findViewById(R.id.txJitter);
        txDelay = rootView.findViewById(R.id.txDelay);
        txOutorder = rootView.findViewById(R.id.txOutorder);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        ((NetworkTestingActivity)getActivity()).showRetryMenu();

        // The lists are read on every resume, so they always reflect the extras of the latest
        // completed test.
        ArrayList<DiagnoseResult.DiagnoseContent.DiagnoseDetail> sendResult = getActivity().getIntent().getParcelableArrayListExtra("sendResult");
        ArrayList<DiagnoseResult.DiagnoseContent.DiagnoseDetail> recvResult = getActivity().getIntent().getParcelableArrayListExtra("recvResult");

        // A missing or empty list leaves the tx views with whatever text the layout gives them.
        if (sendResult != null && sendResult.size() > 0) {
            DiagnoseResult.DiagnoseContent.DiagnoseDetail value = sendResult.get(0);
            // Bandwidth is shown in thousands with truncating division; for example 2,500,900
            // becomes "2500K".
            txBandwidth.setText(String.format(Locale.US, "%dK", value.setBandwidth / 1000));
            // The doubled percent sign in the format prints one literal percent sign after the
            // loss rate.
            txPacketlost.setText(String.format(Locale.US, "%d%%", value.lostRate));
            txJitter.setText(String.format(Locale.US, "%dms", value.jitter));
            txDelay.setText(String.format(Locale.US, "%dms", value.rtt));

            // With no packets counted the per-mille value cannot be computed, so a fixed "100‰" is
            // shown instead of dividing by zero.
            if (value.pktNum == 0) {
                txOutorder.setText("100‰");
            } else {
                // Out-of-order count per thousand packets, truncated toward zero: 7 out of order
                // among 600 packets gives 7000 / 600 = 11.67, which is shown as "11‰".
                long missorder = (long) ((value.missorder * 1000) / value.pktNum);
                txOutorder.setText(String.format(Locale.US, "%d‰", missorder));
            }
        }

        // Same formatting for the receive direction; an empty or missing list leaves the rx views
        // untouched.
        if (recvResult != null && recvResult.size() > 0) {
            DiagnoseResult.DiagnoseContent.DiagnoseDetail value = recvResult.get(0);
            rxBandwidth.setText(String.format(Locale.US, "%dK", value.setBandwidth / 1000));
            rxPacketlost.setText(String.format(Locale.US, "%d%%", value.lostRate));
            rxJitter.setText(String.format(Locale.US, "%dms", value.jitter));
            rxDelay.setText(String.format(Locale.US, "%dms", value.rtt));

            if (value.pktNum == 0) {
                rxOutorder.setText("100‰");
            } else {
                long missorder = (long) ((value.missorder * 1000) / value.pktNum);
                rxOutorder.setText(String.format(Locale.US, "%d‰", missorder));
            }
        }
    }
}
