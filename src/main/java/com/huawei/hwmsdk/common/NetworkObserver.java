/*
 * Keeps one shared observer that tracks the current network type and pushes the device's local IP
 * into the native SDK. Connection events and explicit type updates start a one-second polling
 * timer. The timer reads the IP on its own thread and, once it gets a non-empty address, hands it
 * to the main thread to set the IP and stop polling. Disconnects clear the IP right away. The
 * task, timer and networkType fields are shared between these paths, and getInstance() with no
 * argument returns null until the Application overload has run once.
 */
package com.huawei.hwmsdk.common;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.network.NetworkChangeObserver;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.NativeSDK;

import java.util.Timer;
import java.util.TimerTask;

public class NetworkObserver implements NetworkChangeObserver {
    static final String TAG = NetworkObserver.class.getSimpleName();

    /**
     * Volatile so the double-checked locking in getInstance(Application) publishes a fully built
     * instance to other threads.
     */
    private volatile static NetworkObserver instance;
    private final Application application;
    private TimerTask task;
    private Timer timer = null;
    private NetworkType networkType = NetworkType.NETWORK_NO;

    private NetworkObserver(Application application) {
        this.application = application;
    }

    public static NetworkObserver getInstance() {
        return instance;
    }

    /**
     * The application argument is used only on the first call; later calls return the existing
     * instance and ignore it.
     */
    public static NetworkObserver getInstance(Application application) {
        if (instance == null) {
            synchronized (NetworkObserver.class) {
                if (instance == null) {
                    instance = new NetworkObserver(application);
                }
            }
        }
        return instance;
    }

    public void updateNetworkType(NetworkType networkType) {
        if (networkType == null) {
            HCLog.i(TAG, "updateNetworkType error param  null");
            return;
        }

        // A repeated type returns early, so the polling timer is not restarted for the same
        // network.
        if (this.networkType == networkType) {
            HCLog.i(TAG, "updateNetworkType network not changed " + networkType);
            return;
        }

        if (NetworkType.NETWORK_NO == networkType) {
            HCLog.i(TAG, "updateNetworkType network disconnect.");
            // An empty local IP is pushed to the native SDK as soon as the network is lost, before
            // the stored type changes.
            PrivateNativeSDK.getPrivateNetworkApi().setLocalIp("");
            this.networkType = networkType;
            return;
        }

        if (this.networkType != networkType) {
            HCLog.i(TAG, "updateNetworkType network changed, network type: " + networkType);
            this.networkType = networkType;
            startGetIpTimerTask();
        }
    }

    @Override
    public void onNetworkConnected(NetworkType networkType) {
        HCLog.i(TAG, "network connect, network type: " + networkType);
        if (null != Foundation.getUTHandle()) {
            Foundation.getUTHandle().networkChange();
        }

        // Unlike updateNetworkType, this restarts polling even when the type has not changed.
        this.networkType = networkType;
        startGetIpTimerTask();
    }

    @Override
    public void onNetworkDisconnected() {
        HCLog.i(TAG, "network disconnect.");
        if (null != Foundation.getUTHandle()) {
            Foundation.getUTHandle().networkChange();
        }

        PrivateNativeSDK.getPrivateNetworkApi().setLocalIp("");
        networkType = NetworkType.NETWORK_NO;
    }

    private void startGetIpTimerTask() {
        HCLog.i(TAG, " enter startTimer ");
        // Cancels any earlier timer first, so only one polling task is live at a time.
        stopTimerTask();

        task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread, first with no delay and then every 1000 ms, until an
                // address is found or the timer is stopped.
                String ipAddr = NetworkUtils.getIpAddress(application);
                HCLog.i(TAG, "getIpAddress: " + StringUtil.formatIp(ipAddr));
                // An empty address leaves the task scheduled, so the lookup is retried one second
                // later.
                if (!TextUtils.isEmpty(ipAddr)) {
                    HwmContext.getInstance().runOnMainThread(() -> {
                        // Inside the lambda, this is the enclosing TimerTask. If a newer start or
                        // a stop has replaced or cleared task before this runnable reaches the
                        // main thread, the stale result is dropped.
                        if (task != this) {
                            return;
                        }
                        HCLog.i(TAG, "get ip success, set to sdk.");
                        PrivateNativeSDK.getPrivateNetworkApi().setLocalIp(ipAddr);
                        if (NativeSDK.getConfMgrApi().isInConf()) {
                            DataConfHelper.setLocalIp(ipAddr);
                        }

                        // Polling ends after the first address is applied; a later network change
                        // starts a new timer.
                        stopTimerTask();
                    });
                }
            }
        };

        // A fresh named Timer is made on each start, because stopTimerTask cancels the old one and
        // a cancelled Timer cannot schedule again.
        timer = new Timer("app_get_ipaddress");
        timer.schedule(task, 0, 1000);
    }

    private void stopTimerTask() {
        HCLog.i(TAG, " enter stopTimer ");
        if (null != timer) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
        if (null != task) {
            task.cancel();
            task = null;
        }
    }
}
