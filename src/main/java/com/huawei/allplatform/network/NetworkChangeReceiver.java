/*
 * Keeps one receiver instance per process, created the first time any static method here touches
 * InstanceHolder, together with an observer list that registerObserver and unregisterObserver
 * edit. registerReceiver and unregisterReceiver attach that one instance to a Context or detach
 * it. On each connectivity broadcast, onReceive asks NetworkUtils for the current type once and
 * calls each observer in the list. An observer gets onNetworkDisconnected for NETWORK_NO and
 * onNetworkConnected with the type for anything else. Observers hear nothing while the receiver is
 * not registered with some Context.
 */
package com.huawei.allplatform.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One process-wide receiver of connectivity broadcasts; each broadcast reads the network type
 * again and tells the registered observers.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Copy-on-write, so observers can be added or removed from any thread, even during a
     * broadcast; the loop in onReceive walks a snapshot taken when it starts.
     */
    private final CopyOnWriteArrayList<NetworkChangeObserver> mObservers = new CopyOnWriteArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // Read once per broadcast, so every observer in one pass sees the same type.
        NetworkType networkType = NetworkUtils.getNetworkType(context);
        for (NetworkChangeObserver observer : mObservers) {
            if (networkType == NetworkType.NETWORK_NO) {
                observer.onNetworkDisconnected();
            } else {
                observer.onNetworkConnected(networkType);
            }
        }
    }

    public static void registerReceiver(Context context) {
        if (context == null) {
            return;
        }
        context.registerReceiver(InstanceHolder.INSTANCE, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unregisterReceiver(Context context) {
        if (context == null) {
            return;
        }
        context.unregisterReceiver(InstanceHolder.INSTANCE);
    }

    public static void registerObserver(NetworkChangeObserver observer) {
        // The contains check stops a second registration of the same observer from adding it
        // again, so it is called once per broadcast.
        if (observer != null && !InstanceHolder.INSTANCE.mObservers.contains(observer)) {
            InstanceHolder.INSTANCE.mObservers.add(observer);
        }
    }

    public static void unregisterObserver(NetworkChangeObserver observer) {
        if (observer != null) {
            InstanceHolder.INSTANCE.mObservers.remove(observer);
        }
    }

    /**
     * The JVM's class initialization builds INSTANCE once, on first access, even if several
     * threads reach it together.
     */
    private static class InstanceHolder {
        private static final NetworkChangeReceiver INSTANCE = new NetworkChangeReceiver();
    }
}
