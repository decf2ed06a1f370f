/*
 * On each connectivity-change broadcast, classifies the network with
 * HwMCommonUtils.getNetWorkState and hands the flag to the listener given to setListener. Other
 * actions are ignored.
 */
package com.huawei.imsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

public class HwMNetBroadcastReceiver extends BroadcastReceiver {

    private HwMNetChangeListener listener;

    public interface HwMNetChangeListener {
        public void onChangeListener(int value);
    }

    public void setListener(HwMNetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("NetBroadcastReceiver", "NetBroadcastReceiver changed");
        String action = intent.getAction();
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Flags are 0 for none, 1 for mobile and 2 for Wi-Fi, and 2 is also what comes back
            // when the lookup fails.
            int netWorkState = HwMCommonUtils.getNetWorkState(context);
            // Without a listener, the event is dropped.
            if (listener != null) {
                listener.onChangeListener(netWorkState);
            }
        }
    }
}
