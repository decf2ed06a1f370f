/*
 * Listens for the system connectivity broadcast and passes it on to registered
 * NetworkChangeObserver callbacks. One receiver instance, created lazily by the holder class, is
 * both the object registerReceiver hands to the Context and the owner of the observer list, so
 * every static method acts on that one object. On each CONNECTIVITY_ACTION broadcast it asks
 * NetworkUtils for the current NetworkType and calls either onNetworkDisconnected or
 * onNetworkConnected on each observer. Observers only hear about changes between registerReceiver
 * and unregisterReceiver.
 */
package com.huawei.hwmfoundation.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * NetworkChangeReceiver
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Copy-on-write list, so the loops in notifyObservers run over a snapshot and an observer may
     * register or unregister from inside a callback without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<NetworkChangeObserver> mObservers = new CopyOnWriteArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // Other actions are ignored; the type is read fresh through ConnectivityManager rather
        // than from the intent extras.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkType networkType = NetworkUtils.getNetworkType(context);
            notifyObservers(networkType);
        }
    }

    /**
     * Registered broadcast receiver
     *
     * @param context Context
     */
    public static void registerReceiver(Context context) {
        if (context == null) {
            return;
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(InstanceHolder.INSTANCE, intentFilter);
    }

    /**
     * Unregister the broadcast receiver
     *
     * @param context Context
     */
    public static void unregisterReceiver(Context context) {
        if (context == null) {
            return;
        }

        // Android throws IllegalArgumentException here if the shared instance is not currently
        // registered with this Context.
        context.unregisterReceiver(InstanceHolder.INSTANCE);
    }

    /**
     * onNetworkChangeObserver
     *
     * @param observer 观察者
     */
    public static void registerObserver(NetworkChangeObserver observer) {
        if (observer == null || InstanceHolder.INSTANCE.mObservers == null) {
            return;
        }

        // The contains check keeps an observer from being listed twice, so it gets one callback
        // per broadcast.
        if (!InstanceHolder.INSTANCE.mObservers.contains(observer)) {
            InstanceHolder.INSTANCE.mObservers.add(observer);
        }
    }

    /**
     * Remove an observer
     *
     * @param observer Context
     */
    public static void unregisterObserver(NetworkChangeObserver observer) {
        if (observer == null || InstanceHolder.INSTANCE.mObservers == null) {
            return;
        }

        InstanceHolder.INSTANCE.mObservers.remove(observer);
    }

    /**
     * Traverse the observer list and notify callbacks for different
     * network connection types
     *
     * @param networkType NetworkType
     */
    private void notifyObservers(NetworkType networkType) {
        // NETWORK_NO means no active, available network; every other value, NETWORK_UNKNOWN
        // included, counts as connected.
        if (networkType == NetworkType.NETWORK_NO) {
            for (NetworkChangeObserver observer : mObservers) {
                observer.onNetworkDisconnected();
            }
        } else {
            for (NetworkChangeObserver observer : mObservers) {
                observer.onNetworkConnected(networkType);
            }
        }
    }

    /**
     * Holder idiom: the JVM builds INSTANCE on first use of this class, and class initialization
     * makes that thread-safe without locks.
     */
    private static class InstanceHolder {
        private static final NetworkChangeReceiver INSTANCE = new NetworkChangeReceiver();
    }
}
