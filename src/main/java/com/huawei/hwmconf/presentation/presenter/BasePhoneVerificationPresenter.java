/*
 * Runs a slider-captcha step before the SDK sends a phone verification code, and keeps the slider
 * image fresh while the dialog is open. checkNeedSliderAuth asks the SDK whether a slider is
 * needed, and subclasses handle the answer and a successful code request. A drag goes through
 * checkSliderImage to requestVerifycode. After any dialog is shown, a one-shot 60-second timer
 * starts the shared TimeCountDownUtil countdown, whose ticks call refreshSliderImage. The view
 * reference and the timer field are shared by the SDK callbacks, the timer thread and the main
 * thread.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.text.TextUtils;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmcommonui.ui.view.verifycode.SliderCaptcha;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.util.TimerUtil;
import com.huawei.hwmconf.presentation.view.PhoneVerificationBaseView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.HwmContext;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.TimeCountDownUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.GetSliderResultInfo;

import java.util.TimerTask;

public abstract class BasePhoneVerificationPresenter implements TimeCountDownUtil.TimeCountDownAction {
    private static final String TAG = BasePhoneVerificationPresenter.class.getSimpleName();
    /**
     * Appended to mCountryCode with no separator to form the account key sent to
     * checkNeedSliderAuth.
     */
    protected String mPhoneNumber = "";
    protected String mCountryCode = "";
    /**
     * Passed back to the anonymous-join screen when the random value is rejected, so the user
     * returns to the same conference.
     */
    protected String mConfId = "";
    protected boolean mIsCameraOn = false;
    protected boolean mIsMicOn = false;
    private PhoneVerificationBaseView mPhoneVerificationBaseView;
    /**
     * Read and replaced only inside the synchronized start and stop methods; stop sets it to null
     * so a later start always builds a new timer.
     */
    private volatile TimerUtil mAutoRefreshTimer = null;

    BasePhoneVerificationPresenter(PhoneVerificationBaseView phoneVerificationBaseView) {
        mPhoneVerificationBaseView = phoneVerificationBaseView;
    }

    protected void refreshSliderImage() {
        if (mPhoneVerificationBaseView == null) {
            HCLog.e(TAG, " refreshSliderImage phoneVerificationBaseView is null ");
            return;
        }
        // The loading dialog shown here is hidden by the failure branch or, on success, by
        // showSliderDialog.
        mPhoneVerificationBaseView.showLoadingDialog();
        Foundation.getUTHandle().addUTUiUserClick("AnonymousJoinConf", "verify_picture_renew", null);

        PrivateNativeSDK.getPrivateConfMgrApi().refreshSlider(new SdkCallback<GetSliderResultInfo>() {
            @Override
            public void onFailed(SDKERR sdkerr) {
                HCLog.i(TAG, " refreshSlider fail retCode: " + sdkerr);
                if (mPhoneVerificationBaseView != null) {
                    mPhoneVerificationBaseView.hideLoadingDialog();
                    // Any refresh failure is reported with the invalid-random message, whatever
                    // the actual error, and confirming the alert leaves for the join screen.
                    String errorTips = ErrorMessageFactory.create(SDKERR.CMS_AUTH_INVALID_RANDOM);
                    mPhoneVerificationBaseView.dismissSliderDialog();
                    mPhoneVerificationBaseView.showAlertDialog(errorTips,
                        (dialog, action, keyCode) -> {
                            dialog.dismiss();
                            if (mPhoneVerificationBaseView != null) {
                                mPhoneVerificationBaseView.goRouteAnonymousJoinConfActivity(mConfId);
                            }
                        });
                }
            }

            @Override
            public void onSuccess(GetSliderResultInfo getSliderResultInfo) {
                HCLog.i(TAG, " refreshSlider success ");
                // Stops the one-shot timer and the countdown before drawing the new image;
                // showSliderDialog then restarts the 60-second timer, so each image gets its own
                // full delay.
                finishSliderImageAutoRefresh();
                if (getSliderResultInfo == null) {
                    return;
                }
                String shadowImageName = getSliderResultInfo.getShadowImageName();
                String sliderImageName = getSliderResultInfo.getSliderImageName();
                // A result without both image names is dropped and no dialog is shown.
                if (TextUtils.isEmpty(shadowImageName) || TextUtils.isEmpty(sliderImageName)) {
                    return;
                }
                showSliderDialog(getSliderResultInfo);

            }
        });
    }

    protected void showSliderDialog(GetSliderResultInfo getSliderResultInfo) {
        HCLog.i(TAG, " enter showSliderDialog ");
        if (mPhoneVerificationBaseView != null) {
            mPhoneVerificationBaseView.hideLoadingDialog();
            // The listener ties the dialog back to this presenter: the refresh button fetches a
            // new image, and a finished drag is checked by the SDK.
            mPhoneVerificationBaseView.showSliderDialog(getSliderResultInfo, new SliderCaptcha.Listener() {
                @Override
                public void onClickRefreshImage() {
                    refreshSliderImage();
                }

                @Override
                public void onCheckSliderImage(int pointX, int totalTime) {
                    checkSliderImage(pointX, totalTime);
                }
            });
            // The argument is in seconds; startAutoRefreshTimer turns 60 into a 60 * 1000 = 60000
            // ms delay.
            startAutoRefreshTimer(60);
        }
    }

    /**
     * pointX and totalTime come straight from the SliderCaptcha drag and are passed on unchanged.
     * On success, the subclass decides what follows the sent code.
     */
    private void checkSliderImage(int pointX, int totalTime) {
        Foundation.getUTHandle().addUTUiUserClick("AnonymousJoinConf", "verify_picture_drag", null);
        HCLog.i(TAG, "onCheckSliderImage: pointX: " + pointX + " slideTime: " + totalTime);
        PrivateNativeSDK.getPrivateConfMgrApi().requestVerifycode(pointX, totalTime, new SdkCallback<Void>() {
            @Override
            public void onFailed(SDKERR sdkerr) {
                handleRequestVerifyCodeFailed(sdkerr);
            }

            @Override
            public void onSuccess(Void aVoid) {
                HCLog.i(TAG, " request verify code success");
                handleRequestVerifyCodeSuccess();
                Foundation.getUTHandle().addUTUiUserClick("AnonymousJoinConf", "verify_code_send", null);
            }
        });
    }

    /**
     * Both branches stop auto refresh and then call checkNeedSliderAuth again, so the subclass
     * receives fresh slider info after any failed drag or send.
     */
    private void handleRequestVerifyCodeFailed(SDKERR retCode) {
        HCLog.i(TAG, " handleRequestVerifyCodeFailed retCode: " + retCode);
        if (mPhoneVerificationBaseView == null) {
            HCLog.e(TAG, " dealSendFailed mPhoneVerifyInputView is null ");
            return;
        }
        mPhoneVerificationBaseView.hideLoadingDialog();
        finishSliderImageAutoRefresh();
        String errorTips = ErrorMessageFactory.create(retCode);
        // Only a send failure gets a blocking alert, with a generic fallback text when the factory
        // returns nothing. Every other error just marks the drag as wrong inside the slider
        // dialog.
        if (retCode == SDKERR.CMS_SEND_VERIFY_CODE_FAIL) {
            if (TextUtils.isEmpty(errorTips)) {
                errorTips = Utils.getResContext().getString(R.string.hwmconf_send_verification_code_failed);
            }
            mPhoneVerificationBaseView.showAlertDialog(errorTips, (dialog, action, keyCode) -> dialog.dismiss());
        } else {
            mPhoneVerificationBaseView.setSliderCheckResult(false);
        }
        checkNeedSliderAuth();
    }

    protected void checkNeedSliderAuth() {
        // formatPhoneNum is used so the log does not carry the raw number.
        HCLog.i(TAG, "phoneNumber: " + StringUtil.formatPhoneNum(mPhoneNumber));
        // Both fields default to empty strings, so an unset number sends only the country code as
        // the key.
        PrivateNativeSDK.getPrivateConfMgrApi().checkNeedSliderAuth(mCountryCode + mPhoneNumber, mCountryCode, new SdkCallback<GetSliderResultInfo>() {
            @Override
            public void onFailed(SDKERR sdkerr) {
                handleCheckNeedSliderFailed(sdkerr);
            }

            @Override
            public void onSuccess(GetSliderResultInfo getSliderResultInfo) {
                handleCheckNeedSliderSuccess(getSliderResultInfo);
            }
        });
    }

    private void handleCheckNeedSliderFailed(SDKERR retCode) {
        HCLog.i(TAG, " handleCheckNeedSliderFailed retCode: " + retCode);
        if (mPhoneVerificationBaseView == null) {
            HCLog.e(TAG, " handleCheckNeedSliderFailed mPhoneVerificationBaseView is null ");
            return;
        }
        mPhoneVerificationBaseView.hideLoadingDialog();
        // An invalid random value cannot be retried here, so the alert routes back to the join
        // screen. Other errors only show a dismissible alert, falling back to the network-abnormal
        // text.
        if (retCode == SDKERR.CMS_AUTH_INVALID_RANDOM) {
            String errorTips = ErrorMessageFactory.create(retCode);
            mPhoneVerificationBaseView.showAlertDialog(errorTips, (dialog, action, keyCode) -> {
                dialog.dismiss();
                if (mPhoneVerificationBaseView != null) {
                    mPhoneVerificationBaseView.goRouteAnonymousJoinConfActivity(mConfId);
                }
            });
        } else {
            String errorTips = ErrorMessageFactory.create(retCode);
            if (TextUtils.isEmpty(errorTips)) {
                errorTips = Utils.getResContext().getString(R.string.hwmconf_network_abnormal);
            }
            mPhoneVerificationBaseView.showAlertDialog(errorTips, (dialog, action, keyCode) -> dialog.dismiss());
        }
    }

    public abstract void handleCheckNeedSliderSuccess(GetSliderResultInfo getSliderResultInfo);

    public abstract void handleRequestVerifyCodeSuccess();

    @Override
    public void countDownTick(long millisUntilFinished) {
        HCLog.i(TAG, " countDownTick millisUntilFinished: " + millisUntilFinished);
        if (mPhoneVerificationBaseView != null && mPhoneVerificationBaseView.isSliderDialogShowing()) {
            refreshSliderImage();
        } else {
            finishSliderImageAutoRefresh();
        }
    }

    @Override
    public void countDownFinish() {
        HCLog.i(TAG, " countDownFinish ");
        finishSliderImageAutoRefresh();
    }

    /**
     * Cancels the one-shot timer at once under the lock, but posts finishCountDown to the main
     * thread, the same thread on which the timer task starts the countdown.
     */
    public void finishSliderImageAutoRefresh() {
        HCLog.i(TAG, "auto refresh slider image finish");
        stopAutoRefreshTimer();
        //停止倒计时
        HwmContext.getInstance().runOnMainThread(() -> TimeCountDownUtil.getInstance().finishCountDown());
    }

    /**
     * Reached only from the timer task after its main-thread hop. It passes 10 * 60 * 1000 =
     * 600000 and 60 * 1000 = 60000 ms to the singleton countdown, with this presenter receiving
     * the tick and finish callbacks.
     */
    private void startSliderImageAutoRefresh() {
        HCLog.i(TAG, "auto refresh slider image start");
        TimeCountDownUtil.getInstance().startCountDown(this, 10 * 60 * 1000L, 60 * 1000L);
    }

    private synchronized void stopAutoRefreshTimer() {
        HCLog.i(TAG, " enter stopAutoRefreshTimer ");
        if (null != mAutoRefreshTimer) {
            // Purge drops cancelled tasks from the queue before the timer itself is cancelled.
            mAutoRefreshTimer.purge();
            mAutoRefreshTimer.cancel();
            mAutoRefreshTimer = null;
        }
    }

    private synchronized void startAutoRefreshTimer(int time) {
        HCLog.i(TAG, " startAutoRefreshTimer ");
        // Stopping first means repeated calls, one per shown image, never leave two timers
        // pending.
        stopAutoRefreshTimer();
        mAutoRefreshTimer = new TimerUtil("start_auto_refresh_timer");
        mAutoRefreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the timer's own thread, so the countdown start is
                // posted to the main thread.
                HwmContext.getInstance().runOnMainThread(() -> {
                    HCLog.i(TAG, " Refresh delayed ");
                    startSliderImageAutoRefresh();
                });
            }
        }, time * 1000);
    }
}
