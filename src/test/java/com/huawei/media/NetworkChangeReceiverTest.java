/*
 * Registers an observer and the receiver with NetworkChangeReceiver, then changes the active
 * network through Robolectric's ConnectivityManager shadow and sends CONNECTIVITY_ACTION
 * broadcasts. The observer logs each callback, so the list shows the order in which the receiver
 * reported changes. Both registrations are undone before the final assertion.
 */
package com.huawei.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.allplatform.network.NetworkChangeObserver;
import com.huawei.allplatform.network.NetworkChangeReceiver;
import com.huawei.allplatform.network.NetworkType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Connectivity broadcasts reach the RTC platform's observers as connected (with the network
 * type) or disconnected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkChangeReceiverTest {

    @Test
    public void observersHearConnectAndDisconnect() {
        Application context = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        // Connected calls log the enum constant's name, so Wi-Fi shows up as NETWORK_WIFI.
        NetworkChangeObserver observer = new NetworkChangeObserver() {
            @Override
            public void onNetworkDisconnected() {
                heard.add("disconnected");
            }

            @Override
            public void onNetworkConnected(NetworkType networkType) {
                heard.add(networkType.name());
            }
        };
        NetworkChangeReceiver.registerObserver(observer);
        // Without the receiver registered on the context, the broadcasts below would reach
        // nothing.
        NetworkChangeReceiver.registerReceiver(context);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);

        // Wi-Fi is active and connected before the first broadcast, so a connect with that type is
        // expected.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the queued broadcast on the main looper before the network changes again, keeping
        // the two reports in order.
        ShadowLooper.idleMainLooper();
        // Having no active network at all is expected to read as a disconnect.
        shadowOf(cm).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();

        // Both registrations go through static methods, so they would otherwise outlast this test.
        NetworkChangeReceiver.unregisterObserver(observer);
        NetworkChangeReceiver.unregisterReceiver(context);
        assertEquals(List.of("NETWORK_WIFI", "disconnected"), heard);
    }
}
