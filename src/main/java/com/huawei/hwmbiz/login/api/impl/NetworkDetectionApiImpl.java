/*
 * Runs a network check through the native SDK and hands the per-stage results to a callback.
 * startDetecting clears the shared result set, registers a notification listener, starts the SDK
 * check and blocks an IO thread on a three-count latch for up to 10 seconds. The listener runs on
 * whatever thread the SDK notifies from. It stores each stage's result in the shared set, counts
 * the latch down, posts an event and records statistics tagged with the stored entrance and
 * confId. When the wait ends, the main thread unregisters the listener and passes the result set
 * to the callback, but only for the run whose latch is still current. That happens whether the run
 * finished, timed out or found no network.
 */
package com.huawei.hwmbiz.login.api.impl;

import android.app.Application;

import com.huawei.hwmbiz.eventbus.NetworkDetectionEvent;
import com.huawei.hwmbiz.login.api.NetworkDetectionApi;
import com.huawei.hwmbiz.login.model.NetworkDetectionState;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.hook.api.ApiFactory;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.callback.simple.PrivateUtilsNotifyCallback;
import com.huawei.hwmsdk.enums.UtilsNetDetectQos;
import com.huawei.hwmsdk.model.result.UtilsNetDetectResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class NetworkDetectionApiImpl implements NetworkDetectionApi {
    /**
     * The log tag is taken from the interface rather than this class, so log lines read
     * NetworkDetectionApi.
     */
    public static final String TAG = NetworkDetectionApi.class.getSimpleName();

    private final Application application;

    /**
     * This holds the latch of the most recent run. The listener counts it down, and both
     * subscribers compare it with their own latch to tell whether their run is still current.
     */
    private CountDownLatch isFinishLatch;

    /**
     * There is one result object for all runs. Each run nulls its three fields before detecting,
     * and the callback receives this same instance rather than a copy.
     */
    private NetworkDetectionResultSet resultSet = new NetworkDetectionResultSet();


    /**
     * These hold the values from the latest startDetecting call. The listener only forwards them
     * to statistics.
     */
    private int entrance;

    private String confId;

    private HwmCallback<NetworkDetectionResultSet> callback;

    @Override
    public void startDetecting(int entrance, String confId, HwmCallback<NetworkDetectionResultSet> callback) {
        this.entrance = entrance;
        this.confId = confId;
        this.callback = callback;
        // Three stages (internet, server, firewall) each count down once. Exactly three
        // notifications with those state codes release the wait. A repeated stage code
        // releases it early, before every stage has reported. Each run waits on its own latch;
        // the listener counts down the latest run's, so a run started since replaces this one.
        CountDownLatch finishLatch = new CountDownLatch(3);
        isFinishLatch = finishLatch;
        // The callable runs on an IO thread. If it has not returned within 10 seconds, timeout
        // sends a TimeoutException to the error handler on the main thread.
        Observable.fromCallable(() -> {
            // The fields are cleared inside the callable, so the reset happens on the IO thread
            // once the subscription starts, not on the caller's thread.
            resultSet.serverDetectionResult = null;
            resultSet.internetDetectionResult = null;
            resultSet.firewallDetectionResult = null;
            // With no network the thrown exception goes to the error handler. That handler still
            // calls onSuccess, so the caller gets a set whose three results are all null.
            if (NetworkUtils.getNetworkType(application) == NetworkType.NETWORK_NO) {
                throw new RuntimeException("no network!");
            } else {
                // The listener is registered before netDetect starts, so the first stage
                // notifications have somewhere to go.
                PrivateNativeSDK.getPrivateUtilsApi().addPrivateUtilsNotifyCallback(mIUtilsNotifyCallback);
                PrivateNativeSDK.getPrivateUtilsApi().netDetect(0, null);
                try {
                    // The await has no limit of its own; the timeout further down the chain bounds
                    // how long the caller waits.
                    finishLatch.await();
                } catch (InterruptedException e) {
                    // ignore it.
                }
                return true;
            }
        }).subscribeOn(Schedulers.io()).timeout(10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    HCLog.i(TAG, "network detecting succeed");
                    // A replaced run leaves the listener and the callback to the run that replaced it.
                    if (isFinishLatch != finishLatch) {
                        return;
                    }
                    // The listener is removed only here, after the wait ends, and only by the
                    // current run.
                    PrivateNativeSDK.getPrivateUtilsApi().removePrivateUtilsNotifyCallback(mIUtilsNotifyCallback);
                    if (this.callback != null) {
                        this.callback.onSuccess(resultSet);
                    }
                }, throwable -> {
                    // Failures, including the timeout, also report through onSuccess, so the
                    // caller receives partial results. For example, if internet and server report
                    // but the firewall stage does not within 10 s, firewallDetectionResult stays
                    // null.
                    HCLog.e(TAG, "network detecting fail: " + throwable.getMessage());
                    if (isFinishLatch != finishLatch) {
                        return;
                    }
                    PrivateNativeSDK.getPrivateUtilsApi().removePrivateUtilsNotifyCallback(mIUtilsNotifyCallback);
                    if (this.callback != null) {
                        this.callback.onSuccess(resultSet);
                    }
                });
    }

    @Override
    public void cancelDetecting() {
        // Only the callback is dropped. The SDK check, the latch and the listener keep going, and
        // the subscriber still unregisters the listener when the wait ends.
        this.callback = null;
    }

    private PrivateUtilsNotifyCallback mIUtilsNotifyCallback = new PrivateUtilsNotifyCallback() {
        @Override
        public void onNetDetectInfoNotify(UtilsNetDetectResult netDetectInfo) {
            // A null notification neither stores a result nor counts the latch down.
            if (netDetectInfo == null) {
                return;
            }

            NetworkDetectionResult result = new NetworkDetectionResult();
            result.currentState = netDetectInfo.getCurrentState();
            result.averageDelay = netDetectInfo.getAverageDelay();
            result.result = netDetectInfo.getResult();
            // An event is posted for every notification, including state codes that match none of
            // the three stages.
            EventBus.getDefault().post(
                    new NetworkDetectionEvent(netDetectInfo.getCurrentState(), netDetectInfo.getTotalState()));
            // Only the three stage codes store a result and count down; any other code is just
            // logged and recorded.
            if (netDetectInfo.getCurrentState() == NetworkDetectionState.INTERNET_DETECTION.getCode()) {
                if (resultSet != null) {
                    resultSet.setInternetDetectionResult(result);
                }
                // The latch is null until the first startDetecting call, so notifications arriving
                // before that are stored but counted nowhere.
                if (isFinishLatch != null) {
                    isFinishLatch.countDown();
                }
            } else if (netDetectInfo.getCurrentState() == NetworkDetectionState.SERVER_DETECTION.getCode()) {
                if (resultSet != null) {
                    resultSet.setServerDetectionResult(result);
                }
                if (isFinishLatch != null) {
                    isFinishLatch.countDown();
                }
            } else if (netDetectInfo.getCurrentState() == NetworkDetectionState.FIREWALL_DETECTION.getCode()) {
                if (resultSet != null) {
                    resultSet.setFirewallDetectionResult(result);
                }
                if (isFinishLatch != null) {
                    isFinishLatch.countDown();
                }
            }
            // Locking on the listener keeps the eight log lines of one notification together when
            // notifications arrive on several threads.
            synchronized (this) {
                HCLog.i(TAG, "getAverage_delay: " + netDetectInfo.getAverageDelay());
                HCLog.i(TAG, "getCurrent_state: " + netDetectInfo.getCurrentState());
                HCLog.i(TAG, "getTotal_state: " + netDetectInfo.getTotalState());
                HCLog.i(TAG, "getDiscard: " + netDetectInfo.getDiscard());
                HCLog.i(TAG, "getIs_proxy: " + netDetectInfo.getIsProxy());
                HCLog.i(TAG, "getIs_return: " + netDetectInfo.getIsReturn());
                HCLog.i(TAG, "getSn: " + netDetectInfo.getSn());
                HCLog.i(TAG, "name: " + netDetectInfo.getResult().name());
            }
            // A statistics entry is written for every non-null notification, using the entrance
            // and confId of the latest run.
            Foundation.getUTHandle().addUTNetworkDetect(entrance, confId, netDetectInfo.getResult().name(),
                    netDetectInfo.getCurrentState(), netDetectInfo.getAverageDelay(),
                    netDetectInfo.getMaxDelay(), netDetectInfo.getMinDelay(), netDetectInfo.getDiscard());
        }
    };

    public NetworkDetectionApiImpl(Application application) {
        this.application = application;
    }

    public static synchronized NetworkDetectionApi getInstance(Application application) {
        return ApiFactory.getInstance().getApiInstance(NetworkDetectionApiImpl.class, application, true);
    }


    /**
     * The holder has one slot per stage. Each slot stays null until that stage's notification
     * arrives in the current run.
     */
    public static class NetworkDetectionResultSet {
        private NetworkDetectionResult internetDetectionResult;

        public NetworkDetectionResult getInternetDetectionResult() {
            return internetDetectionResult;
        }

        public void setInternetDetectionResult(NetworkDetectionResult internetDetectionResult) {
            this.internetDetectionResult = internetDetectionResult;
        }

        public NetworkDetectionResult getServerDetectionResult() {
            return serverDetectionResult;
        }

        public void setServerDetectionResult(NetworkDetectionResult serverDetectionResult) {
            this.serverDetectionResult = serverDetectionResult;
        }

        public NetworkDetectionResult getFirewallDetectionResult() {
            return firewallDetectionResult;
        }

        public void setFirewallDetectionResult(NetworkDetectionResult firewallDetectionResult) {
            this.firewallDetectionResult = firewallDetectionResult;
        }

        private NetworkDetectionResult serverDetectionResult;

        private NetworkDetectionResult firewallDetectionResult;
    }

    /**
     * This is a copy of one stage notification: its state code, its quality enum and its average
     * delay as reported by the SDK.
     */
    public static class NetworkDetectionResult implements Serializable {
        private static final long serialVersionUID = -4234101834288700207L;

        public int currentState;

        public UtilsNetDetectQos result;

        public int averageDelay;

    }

}
