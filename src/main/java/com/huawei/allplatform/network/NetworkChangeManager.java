/*
 * Translates connectivity callbacks into a numeric state and passes it to
 * HRTCPlatFormAndroid.networkChanged. Disconnects and NETWORK_NO become the unreachable state,
 * Wi-Fi becomes the Wi-Fi state, and every other type, Ethernet and all mobile generations
 * included, becomes the third state.
 */
package com.huawei.allplatform.network;

import android.util.Log;

import com.huawei.allplatform.HRTCPlatFormAndroid;

public class NetworkChangeManager implements NetworkChangeObserver {
    /**
     * Only the ordinal is sent, so reordering these constants changes the values 0, 1 and 2 that
     * the receiver gets.
     */
    enum HRTCNetWorkState {
        HRTC_UNREACHABLE,
        HRTC_WIFI,
        HRTC_WWLAN;
    }

    @Override
    public void onNetworkDisconnected() {
        onNetworkChanged(HRTCNetWorkState.HRTC_UNREACHABLE.ordinal());
    }

    @Override
    public void onNetworkConnected(NetworkType networkType) {
        Log.i("NetworkChangeManager", "networkType:" + networkType);
        if (networkType == NetworkType.NETWORK_NO) {
            onNetworkChanged(HRTCNetWorkState.HRTC_UNREACHABLE.ordinal());
        } else if (networkType == NetworkType.NETWORK_WIFI) {
            onNetworkChanged(HRTCNetWorkState.HRTC_WIFI.ordinal());
        } else {
            onNetworkChanged(HRTCNetWorkState.HRTC_WWLAN.ordinal());
        }
    }


    private void onNetworkChanged(int networkState) {
        HRTCPlatFormAndroid.networkChanged(networkState);
    }
}
