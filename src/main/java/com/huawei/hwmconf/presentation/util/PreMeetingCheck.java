/*
 * Pre-meeting checks that each report their result asynchronously: network availability as an Rx
 * Observable of true or false, SIP readiness and login status as sticky EventBus subscriptions
 * raced against a timeout, and dynamic model download as a progress dialog that ends on finish or
 * cancel. The class is a lazily created singleton, and its two timer fields are shared by all
 * callers, so starting a SIP or login check cancels the pending timeout of the previous check of
 * the same kind. Timeout tasks run on the timer's thread and post their unregister-and-fail work
 * to the global handler of ConfMsgHandler.
 */
package com.huawei.hwmconf.presentation.util;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmbiz.dynamicmodel.DynamicModelManager;
import com.huawei.hwmbiz.eventbus.LoginStatus;
import com.huawei.hwmbiz.eventbus.SipState;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.dialog.progressbar.ProgressBarDialog;
import com.huawei.hwmcommonui.ui.popup.toast.ToastBuilder;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.sdk.util.ConfMsgHandler;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.callback.HwmCallback;
import com.huawei.hwmfoundation.callback.IHwmCallback;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmfoundation.utils.network.NetworkUtils;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.NetworkObserver;

import io.reactivex.Observable;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreMeetingCheck {
    static final String TAG = PreMeetingCheck.class.getSimpleName();

    private static volatile PreMeetingCheck mInstance = null;

    private TimerUtil sipCheckTimer = null;

    private TimerUtil loginStatusCheckTimer = null;

    /**
     * Synchronized lazy creation; every caller gets the same instance and so shares the timer
     * fields.
     */
    public static synchronized PreMeetingCheck getInstance() {
        if (null == mInstance) {
            mInstance = new PreMeetingCheck();
        }
        return mInstance;
    }

    /**
     * Clears the field after cancelling, so repeated calls are harmless no-ops.
     */
    private void stopSipCheckTimer() {
        HCLog.i(TAG, " enter stopSipCheckTimer ");
        if (null != sipCheckTimer) {
            sipCheckTimer.purge();
            sipCheckTimer.cancel();
            sipCheckTimer = null;
        }
    }

    /**
     * Same pattern as stopSipCheckTimer, applied to the login status timeout.
     */
    private void stopLoginStatusCheckTimer() {
        HCLog.i(TAG, " enter stopLoginStatusCheckTimer ");
        if (null != loginStatusCheckTimer) {
            loginStatusCheckTimer.purge();
            loginStatusCheckTimer.cancel();
            loginStatusCheckTimer = null;
        }
    }

    /**
     * Emits a single value and never calls onComplete; a null activity yields onError instead. The
     * activity is only null-checked here and is not otherwise used.
     */
    public Observable<Boolean> checkNetworkTypeV1(final Activity activity) {
        return Observable.create(e -> {
            if (null == activity) {
                e.onError(new IllegalArgumentException("activity is null "));
                return;
            }
            NetworkType networkType = NetworkUtils.getNetworkType(Utils.getApp());
            NetworkObserver networkObserver = NetworkObserver.getInstance();
            if (null != networkObserver) {
                // The freshly read type is pushed to NetworkObserver here. Version 2 does not do
                // this.
                networkObserver.updateNetworkType(networkType);
            }
            String networkTypeStr = networkType.toString();
            HCLog.i(TAG, "network type" + networkTypeStr);
            // Offline is detected by comparing the type's string form, so the check depends on
            // NetworkType.toString returning exactly "No network".
            if ("No network".equals(networkTypeStr)) {
                showToast(Utils.getResContext().getString(R.string.hwmconf_network_error), 2000, Gravity.CENTER);
                e.onNext(false);
            } else {
                e.onNext(true);
            }
        });
    }

    /**
     * Like version 1, but offline shows a two-button dialog instead of a toast. The subscriber
     * gets false at once and gets false again when either button is pressed; the right button also
     * opens the network detection page.
     */
    public Observable<Boolean> checkNetworkTypeV2(final Activity activity) {
        return Observable.create(e -> {
            if (null == activity) {
                e.onError(new IllegalArgumentException("activity is null "));
                return;
            }
            NetworkType networkType = NetworkUtils.getNetworkType(Utils.getApp());
            String networkTypeStr = networkType.toString();
            HCLog.i(TAG, "network type" + networkTypeStr);
            if ("No network".equals(networkTypeStr)) {
                showBaseDialog(activity, Utils.getResContext().getString(R.string.hwmconf_network_err_check_conn),
                        Utils.getResContext().getString(R.string.hwmconf_cancel_text),
                        (dialog, button, which) -> {
                            e.onNext(false);
                            dialog.dismiss();
                        },
                        Utils.getResContext().getString(R.string.hwmconf_check),
                        (dialog, button, which) ->  {
                            Router.openUrl("cloudlink://hwmeeting/networkdetection?entrance=1");
                            e.onNext(false);
                            dialog.dismiss();
                        });
                // False is emitted here without waiting for the dialog, so a subscriber that takes
                // only the first value never depends on a button press.
                e.onNext(false);
            } else {
                e.onNext(true);
            }
        });
    }

    /**
     * 公共方法，弹出双按钮提示框
     *
     * @param activity   activity
     * @param content    显示提示信息
     * @param buttonLeft 左边按钮显示内容
     * @param left       左边按钮事件委托
     * @param buttonRight 右边按钮显示内容
     * @param right      右边按钮事件委托
     */
    public void showBaseDialog(
            Activity activity, String content,
            String buttonLeft, ButtonParams.OnDialogButtonClick left,
            String buttonRight, ButtonParams.OnDialogButtonClick right) {
        // getInstance is called only for its side effect; its return value is discarded before the
        // static dialog handle is read.
        ConfUI.getInstance();
        ConfUI.getiBaseDailogHandle().
                twoButtonAlertDialog(null, content,
                        buttonLeft, left,
                        buttonRight, right,
                        activity);
    }

    /**
     * Shows a multi-line toast with no truncation on the application context, so it does not
     * depend on any activity.
     */
    private void showToast(String text, int duration, int gravity) {
        ToastBuilder.getInstance().setmContextReference(Utils.getApp())
                .setmText(text).setSingleLine(false).setTruncateAt(null)
                .setMaxTextWidth(0).setmDuration(duration)
                .setmGravity(gravity).showToast();
    }

    /**
     * Currently reports success at once without looking at the application, so the callback must
     * be non-null.
     */
    public void checkSelfName(final Application application, final HwmCallback<Void> checkSelfNameCallback) {
        HCLog.i(TAG, " checkSelfName ");
        checkSelfNameCallback.onSuccess(null);
    }

    public void checkSip(final Application application, final HwmCallback<Integer> sipCheckCallback) {
        checkSip(application, true, sipCheckCallback);
    }

    /**
     * Waits up to 10000 ms for a SipState with calls enabled. A SipState with calls disabled is
     * ignored, and the wait continues until the timeout fires.
     */
    public void checkSip(final Application application, boolean needCheckSelfName,
                         final HwmCallback<Integer> sipCheckCallback) {
        HCLog.i(TAG, " checkSip ");
        Object sipStateObject = new Object() {
            // Sticky means a SipState posted earlier is delivered as soon as this object
            // registers, and MAIN means delivery happens on the main thread.
            @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
            public void subscriberSipState(SipState sipState) {
                HCLog.i(TAG, " subscriberSipState isCallEnable: " + sipState.isCallEnable());
                if (sipState.isCallEnable()) {
                    stopSipCheckTimer();
                    // Unregisters after the first enabled state, so the callback fires at most
                    // once on this path.
                    EventBus.getDefault().unregister(this);
                    if (!needCheckSelfName) {
                        if (null != sipCheckCallback) {
                            sipCheckCallback.onSuccess(0);
                        }
                        return;
                    }

                    // With needCheckSelfName true, success is routed through checkSelfName, which
                    // at present succeeds at once, so the callback still gets onSuccess(0).
                    handleCheckSelfName();
                }
            }

            private void handleCheckSelfName() {
                if (null != sipCheckCallback) {
                    checkSelfName(application, new HwmCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            sipCheckCallback.onSuccess(0);
                        }

                        @Override
                        public void onFailed(int errorCode, String description) {
                            sipCheckCallback.onFailed(errorCode, description);
                        }
                    });
                }
            }
        };

        // Cancels the previous SIP check's timeout before replacing the shared field.
        stopSipCheckTimer();

        // The timer is scheduled before the subscriber registers. A sticky SipState delivered
        // during register can then cancel this timer, which would not be possible if it were
        // created afterwards.
        sipCheckTimer = new TimerUtil("sip_check_timer");
        sipCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                    EventBus.getDefault().unregister(sipStateObject);
                    if (null != sipCheckCallback) {
                        // The timeout fails with the fixed code 420010001 and an empty
                        // description. The timer field is left set until the next stop.
                        sipCheckCallback.onFailed(420010001, "");
                    }
                });
            }
        }, 10000);

        EventBus.getDefault().register(sipStateObject);
    }

    /**
     * Same race as checkSip, but it waits up to 30000 ms and only a login status value of 2 counts
     * as success. A timeout reports onFailed(-1, "").
     */
    public void checkLoginStatus(
            final Application application, final HwmCallback<Integer> loginStatusCheckCallback) {
        HCLog.i(TAG, " checkLoginStatus ");
        Object loginStatusObject = new Object() {
            @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
            public void subscriberLoginStatus(LoginStatus loginStatus) {
                HCLog.i(TAG, "Subscriber loginStatus: " + loginStatus.getLoginstatus());
                // Any other status value is ignored, and the subscription keeps waiting.
                if (2 == loginStatus.getLoginstatus()) {
                    stopLoginStatusCheckTimer();
                    EventBus.getDefault().unregister(this);
                    if (null != loginStatusCheckCallback) {
                        loginStatusCheckCallback.onSuccess(0);
                    }
                }
            }
        };

        stopLoginStatusCheckTimer();

        loginStatusCheckTimer = new TimerUtil("login_status_check_timer");
        loginStatusCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ConfMsgHandler.getInstance().getGlobalHandler().post(() -> {
                    EventBus.getDefault().unregister(loginStatusObject);
                    if (null != loginStatusCheckCallback) {
                        loginStatusCheckCallback.onFailed(-1, "");
                    }
                });
            }
        }, 30000);

        EventBus.getDefault().register(loginStatusObject);
    }

    /**
     * With no download running, or no activity to host the dialog, it reports success at once.
     * Otherwise it shows a non-cancelable progress dialog and reports success when the manager
     * calls onFinish or the user presses cancel.
     */
    public void checkModelDynamicDownload(Activity activity, IHwmCallback<Void> callback) {
        HCLog.i(TAG, "<DynamicModel> checkModelDynamicDownload");
        if (!DynamicModelManager.getInstance().isRunning() || activity == null) {
            HCLog.i(TAG, "<DynamicModel> pre meeting check, DynamicModelManager"
                + " is not running or activity == null");
            if (callback != null) {
                callback.onSuccess(null);
            }
            return;
        }

        // Single-element arrays let the anonymous listener replace the counts, so later progress
        // updates divide by the latest totals.
        final int[] downloadedModels = {DynamicModelManager.getInstance().getDownloadedModels()};
        final int[] modelCount = {DynamicModelManager.getInstance().getTotalModels()};

        final ProgressBarDialog dialog = new ProgressBarDialog(activity, false, null);
        // The cancel listener (PreMeetingCheck$5) detaches the progress listener, dismisses the
        // dialog and reports success.
        dialog.setCancelButtonListener(new PreMeetingCheck$5(this, dialog, callback));
        dialog.setDownloadedFileNumber(downloadedModels[0], modelCount[0]);
        dialog.setProgress(calculatePercentage(0, downloadedModels[0], modelCount[0]));
        dialog.show();

        DynamicModelManager.getInstance()
                .setOnDownloadProgressChangedListener(new DynamicModelManager.OnDownloadProgressChangedListener() {
            @Override
            public void onCurProgressChanged(double progress) {
                // Progress callbacks may come from any thread, so all dialog updates are posted to
                // the main thread.
                HwmContext.getInstance().runOnMainThread(() -> {
                    dialog.setProgress(calculatePercentage(progress, downloadedModels[0], modelCount[0]));
                });
            }

            @Override
            public void onDownloadedModelsChanged(int downloadedModels1, int modelCount1) {
                downloadedModels[0] = downloadedModels1;
                modelCount[0] = modelCount1;
                HwmContext.getInstance().runOnMainThread(() -> {
                    dialog.setDownloadedFileNumber(downloadedModels1, modelCount1);
                });
            }

            @Override
            public void onFinish() {
                HCLog.i(TAG, "<DynamicModel> pre meeting check onFinish");
                // The listener is detached before the dialog closes, so no further progress
                // callbacks reach a dismissed dialog.
                DynamicModelManager.getInstance().setOnDownloadProgressChangedListener(null);
                HwmContext.getInstance().runOnMainThread(() -> {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                });
            }
        });

    }

    /**
     * curProgress is added to the count of whole downloaded models and the total is truncated to
     * an int. For example, 2 downloaded, 0.5 progress and 4 models give 2.5 / 4 * 100 = 62.5,
     * returned as 62. The division is done in double, so it does not throw.
     */
    private int calculatePercentage(double curProgress, int downloadedModels, int modelCount) {
        double fileCount = modelCount;
        double finishFileCount = ((double) downloadedModels) + curProgress;
        return  (int) ((finishFileCount / fileCount) * 100);
    }
}
