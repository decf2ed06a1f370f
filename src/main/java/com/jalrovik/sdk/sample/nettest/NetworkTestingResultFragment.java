/*
 * Shows the overall receive and send quality of a finished test, using the integer levels
 * "recvQuality" and "sendQuality" that the test fragment stored on the host activity's Intent. A
 * level from 1 to 5 selects both an icon and a label, each at index level minus 1. The detail
 * button stacks the detail fragment on top, and resuming shows the host's retry label.
 */
package com.jalrovik.sdk.sample.nettest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jalrovik.sdk.sample.R;

public class NetworkTestingResultFragment extends Fragment implements View.OnClickListener {

    private View rootView;

    /**
     * Five icons per direction, indexed by quality level minus one, the same index used for the
     * network_quality string array.
     */
    private static final int[] RX_RES_IDS = new int[]{R.drawable.net_test_recv_nice, R.drawable.net_test_recv_good, R.drawable.net_test_recv_commonly, R.drawable.net_test_recv_poor, R.drawable.net_test_recv_veak};
    private static final int[] TX_RES_IDS = new int[]{R.drawable.net_test_send_nice, R.drawable.net_test_send_good, R.drawable.net_test_send_commonly, R.drawable.net_test_send_poor, R.drawable.net_test_send_veak};

    private ImageView imgRecv;
    private ImageView imgSend;

    private TextView txtRecv;
    private TextView txtSend;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_network_testing_result, null);

        initViews();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Adds instead of replacing, so this fragment stays underneath and a back press pops only
        // the detail view.
        if (id == R.id.btnDetail) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, new NetworkTestingDetailFragment())
                    .addToBackStack("network_testing")
                    .commit();
        }
    }

    private void initViews() {
        rootView.findViewById(R.id.btnDetail).setOnClickListener(this);

        imgRecv = rootView.findViewById(R.id.imgRecv);
        imgSend = rootView.findViewById(R.id.imgSend);

        txtRecv = rootView.findViewById(R.id.txtRecv);
        txtSend = rootView.findViewById(R.id.txtSend);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        ((NetworkTestingActivity)getActivity()).showRetryMenu();

        // A missing extra reads as 0, which fails the range checks below and leaves the images and
        // texts as the layout defines them.
        int sendQuality = getActivity().getIntent().getIntExtra("sendQuality", 0);
        int recvQuality = getActivity().getIntent().getIntExtra("recvQuality", 0);

        // Only levels 1 to 5 are used; for example level 3 picks RX_RES_IDS[2] and network_quality
        // item 2, while 0 or 6 are skipped.
        if (recvQuality >= 1 && recvQuality <= RX_RES_IDS.length) {
            imgRecv.setImageResource(RX_RES_IDS[recvQuality - 1]);
            // The label is the receiving text, a full-width colon, and the quality name.
            txtRecv.setText(getString(R.string.network_testing_receiving) + "：" + getResources().getStringArray(R.array.network_quality)[recvQuality - 1]);
        }

        if (sendQuality >= 1 && sendQuality <= TX_RES_IDS.length) {
            imgSend.setImageResource(TX_RES_IDS[sendQuality - 1]);
            txtSend.setText(getString(R.string.network_testing_transmitting) + "：" + getResources().getStringArray(R.array.network_quality)[sendQuality - 1]);
        }

    }
}
