/*
 * Runs the screen where the user types an SMS verification code to join a conference without an
 * account, and handles resending that code. The constructor registers with EventBus and ties the
 * code view's completion to an SDK join-by-code call, whose success or failure handlers route the
 * user, show errors or restart verification. The conference id, phone number, country code and
 * camera/mic flags come from the launch intent and from a sticky AnonymousJoinConfInfoState event.
 * A 60-second TimeCount keeps the resend text disabled until it finishes, and the base class's
 * overridden callbacks start or restart it. onDestroy cancels the timer, nulls the view and
 * unregisters, so any later SDK callback sees a null view and returns early.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmbiz.eventbus.AnonymousJoinConfInfoState;
import com.huawei.hwmbiz.eventbus.CallState;
import com.huawei.hwmbiz.eventbus.JoinConfResultInfoState;
import com.huawei.hwmbiz.login.api.impl.UpgradeImpl;
import com.huawei.hwmbiz.login.cache.LoginInfoCache;
import com.huawei.hwmbiz.login.cache.LoginStatusCache;
import com.huawei.hwmcommonui.ui.view.verifycode.VerifyCodeView;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.router.ConfRouter;
import com.huawei.hwmconf.presentation.view.PhoneVerifyInputView;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.PreferenceUtils;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmprivatesdk.PrivateNativeSDK;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorData;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.result.GetSliderResultInfo;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneVerifyInputPresenter extends BasePhoneVerificationPresenter implements Presenter {
    private static final String TAG = PhoneVerifyInputPresenter.class.getSimpleName();

    /**
     * Resend countdown. It is created lazily by initDataWithIntent, handleCheckNeedSliderSuccess
     * or handleRequestVerifyCodeSuccess and nulled in onDestroy, so null means no countdown has
     * been set up since creation or teardown.
     */
    private TimeCount vertifyTime;

    /**
     * Kept as its own field so onDestroy can null it. Every async callback checks it first because
     * SDK results can arrive after the screen is gone.
     */
    private PhoneVerifyInputView mPhoneVerifyInputView;

    public PhoneVerifyInputPresenter(PhoneVerifyInputView phoneVerifyInputView) {
        super(phoneVerifyInputView);
        this.mPhoneVerifyInputView = phoneVerifyInputView;

        // Must be paired with the unregister in onDestroy. Registering also delivers any sticky
        // AnonymousJoinConfInfoState already posted, which overwrites the conf id and camera/mic
        // flags.
        EventBus.getDefault().register(this);

        phoneVerifyInputView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // The listener can still fire after onDestroy has nulled the view, so it returns
                // early then.
                if (mPhoneVerifyInputView == null) {
                    HCLog.e(TAG, " inputComplete mPhoneVerifyInputView is null ");
                    return;
                }
                String verifyCode = mPhoneVerifyInputView.getInputCode();
                // The loading dialog shown here is hidden by whichever result handler runs.
                mPhoneVerifyInputView.showLoadingDialog();
                Foundation.getUTHandle().addUTUiUserClick("AnonymousJoinConf",
                        "verify_code_input", null);
                // The result comes back asynchronously, so both handlers re-check the view before
                // using it.
                PrivateNativeSDK.getPrivateConfMgrApi().joinConfByVerifyCode(verifyCode,
                        ConfUI.getAnonymousJoinConfDifferenceHandle().getAutoRegisterMode(),
                        new SdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
                            @Override
                            public void onFailed(SDKERR sdkerr, JoinConfFailedInfo joinConfFailedInfo) {
                                HCLog.i(TAG, "joinAnonymousConfByVerifyCode onFailed");
                                handleAnonymousJoinConfFailNotify(sdkerr, joinConfFailedInfo);
                            }

                            @Override
                            public void onSuccess(JoinConfResultInfo joinConfResultInfo) {
                                HCLog.i(TAG, "joinAnonymousConfByVerifyCode onSuccess");
                                handleAnonymousJoinConfSuccessNotify(joinConfResultInfo);
                            }
                        });
            }
        });
    }

    public void initDataWithIntent(Intent intent) {
        // A null intent leaves every field unchanged. Camera and mic count as on only for the
        // exact extra "1", and any other value means off.
        if (intent == null) {
            return;
        }
        this.mConfId = intent.getStringExtra("confId");
        this.mCountryCode = intent.getStringExtra("countryCode");
        this.mPhoneNumber = intent.getStringExtra("phoneNumber");
        this.mIsCameraOn = intent.getStringExtra("isOpenCamera").equals("1");
        this.mIsMicOn = intent.getStringExtra("isOpenMic").equals("1");
        mPhoneVerifyInputView.setVerifySendPhoneText(mCountryCode, this.mPhoneNumber);
        // The countdown starts only if none exists, so calling this again does not restart it.
        // Each tick is 1000 ms over 60000 ms in total.
        if (vertifyTime == null) {
            vertifyTime = new TimeCount(60000L,
                    1000L);
            vertifyTime.start();
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before its reference is dropped so no further ticks reach the
        // view.
        if (vertifyTime != null) {
            vertifyTime.cancel();
        }

        // Stops the slider image auto-refresh that the base class runs.
        finishSliderImageAutoRefresh();
        mPhoneVerifyInputView = null;
        vertifyTime = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * 用户点击手机的返回按钮
     */
    public void onBackPressed() {
        HCLog.i(TAG, " onBackPressed ");
        // Back goes explicitly to the phone verification screen.
        if (mPhoneVerifyInputView != null) {
            mPhoneVerifyInputView.goRoutePhoneVerificationActivity();
        }
    }

    /**
     * 用户点击手机获取验证码按钮
     */

    public void onClickSendVerification() {
        HCLog.i(TAG, " userClick send phone verification: " + StringUtil.formatString(mPhoneNumber));
        // Saves the phone number and country code for reuse. The results are only logged, so a
        // failed save never blocks sending.
        ConfSysDaoImpl.getInstance(Utils.getApp()).savePhoneNumber(mPhoneNumber).subscribe(result ->
                        HCLog.i(TAG, "savePhoneNumber result: " + result),
                throwable -> HCLog.e(TAG, throwable.toString())
        );

        ConfSysDaoImpl.getInstance(Utils.getApp()).saveCountryCode(mCountryCode).subscribe(result ->
                        HCLog.i(TAG, "saveCountryCode result: " + result),
                throwable -> HCLog.e(TAG, throwable.toString())
        );

        if (mPhoneVerifyInputView != null) {
            mPhoneVerifyInputView.showLoadingDialog();
        }
        // No SMS is requested directly here. What happens next arrives through the overridden
        // base-class callbacks below, which either show a slider or start the countdown.
        checkNeedSliderAuth();
    }

    /**
     * 免登录入会成功通知
     */
    private void handleAnonymousJoinConfSuccessNotify(JoinConfResultInfo joinConfReturnParam) {
        HCLog.i(TAG, "handleAnonymousJoinConfSuccessNotify ");
        if (mPhoneVerifyInputView == null) {
            HCLog.e(TAG, "mPhoneVerifyInputView is null");
            return;
        }
        // The screen is finished before routing, so it is not left behind the next page.
        mPhoneVerifyInputView.hideLoadingDialog();
        mPhoneVerifyInputView.justFinish();
        // Nothing is routed unless the login cache reports a login. Otherwise the screen has
        // already closed and the failure is only logged.
        if (LoginStatusCache.isLogin()) {
            LoginPrivateStateInfo loginStateInfo = PrivateNativeSDK.getPrivateLoginApi().getLoginPrivateStateInfo();
            HCLog.i(TAG, "isAnonymousConfLogin: " + loginStateInfo.getIsAnonymousConfLogin());
            // If the session is an anonymous-conference login, the user goes straight into the
            // conference. Otherwise the home page is opened and the join result is handed over in
            // a sticky event.
            if (loginStateInfo.getIsAnonymousConfLogin()) {
                ConfRouter.actionAnonymousJoinConf(joinConfReturnParam);
            } else {
                //不销毁首页
                Router.openUrlClearTop("cloudlink://hwmeeting/homePage");
                PreferenceUtils.asyncSave("mjet_preferences", "is_auto_login", true, mPhoneVerifyInputView.getActivity());
                String accountName = mPhoneNumber;
                // Strips the first three characters when the number contains "+" and is longer
                // than 3, wherever the "+" is. For example, "+861234" becomes "1234" as the
                // display name.
                if (accountName.contains("+") && accountName.length() > 3) {
                    accountName = accountName.substring(3);
                }
                LoginInfoCache.getInstance(Utils.getApp()).setDisplayName(accountName);
                // The event is sticky so a subscriber that registers after the home page opens
                // still receives it.
                EventBus.getDefault().postSticky(new JoinConfResultInfoState(joinConfReturnParam));
            }
        } else {
            HCLog.e(TAG, "not login state");
        }

    }

    /**
     * 免登录入会失败
     */
    private void handleAnonymousJoinConfFailNotify(SDKERR result, JoinConfFailedInfo errorData) {

        HCLog.i(TAG, " handleAnonymousJoinConfFailNotify result: " + result);

        if (mPhoneVerifyInputView == null) {
            HCLog.e(TAG, " handleAnonymousJoinConfFailNotify mPhoneVerifyInputView is null ");
            return;
        }

        // The loading dialog is hidden for every failure code before it is classified.
        mPhoneVerifyInputView.hideLoadingDialog();

        // 随机数过期
        if (result == SDKERR.CMS_AUTH_INVALID_RANDOM) {
            handleRandomInvalid();
            return;
        }

        // 次数用完
        if (result == SDKERR.CMS_AUTH_VERIFY_CODE_FAIL_CNT_EXCEED) {
            handleSendSmsTooMuch();
            return;
        }
        // Only the general failure path posts a sticky CallState(true).
        EventBus.getDefault().postSticky(new CallState(true));
        // The message starts as the factory text and is replaced for a locked account or a failed
        // port detection. If it is still empty, a UT event with the numeric code is recorded and
        // the generic join-failure tip is used.
        String err = ErrorMessageFactory.create(result);
        if (result == SDKERR.CMS_CONF_ANONYMOUS_LOGIN_LOCKED) {
            err = ErrorMessageFactory.createPwdLockMsg();
        }

        if (result == SDKERR.SDK_SVN_DETECT_FAILED) {
            err = Utils.getResContext().getString(R.string.hwmconf_create_join_detect_port_fail);
        }

        if (TextUtils.isEmpty(err)) {
            ErrorMessageFactory.addCommonErrorUTAction("ut_event_join_conf_fail_common_prompt", result.getValue());
            err = Utils.getResContext().getString(R.string.hwmconf_join_fail_tip);
        }

        handleErrorMsg(result, err, errorData);
    }

    private void handleErrorMsg(SDKERR result, String err, JoinConfFailedInfo errorData) {
        // Requires a non-null view, which handleAnonymousJoinConfFailNotify checks before calling.
        // The conflict code goes to JoinConfHelper, access and waiting-limit codes get a
        // single-button alert, an unsupported client gets the upgrade dialog, and all other codes
        // get a 3000 ms centered toast.
        HCLog.i(TAG, " handleErrorMsg err: " + err);
        if (result == SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL) {
            JoinConfHelper.joinConfConflict(errorData);
        } else if (result == SDKERR.CMS_CONF_NOT_ALLOW_ANONYMOUS ||
                result == SDKERR.CMS_CONF_ONLY_ALLOW_USER_IN_ORG ||
                result == SDKERR.CMS_CONF_ONLY_ALLOW_USER_INVITED ||
                result == SDKERR.CMS_WAITING_USER_LIMIT) {
            mPhoneVerifyInputView.showAlertDialog(err, Utils.getResContext().getString(R.string.hwmconf_conflict_i_know),
                    3, null);
        } else if (result == SDKERR.CMS_CLIENT_NOT_SUPPORT) {
            showVersionTooEarlyDialog();
        } else {
            mPhoneVerifyInputView.showToast(err, 3000, Gravity.CENTER);
        }
        // The entered code is cleared after every branch so the user can type it again.
        mPhoneVerifyInputView.clearVerifyCode();
    }

    private void showVersionTooEarlyDialog() {
        // Shows two buttons. "No" finishes the screen, and "yes" dismisses the dialog and starts
        // an upgrade check whose result is only logged.
        if (mPhoneVerifyInputView != null) {
            mPhoneVerifyInputView.showBaseDialog(Utils.getResContext()
                            .getString(R.string.hwmconf_waiting_room_the_version_is_too_early),
                    Utils.getResContext().getString(R.string.hwmconf_waiting_room_no),
                    ((dialog, button, index) -> mPhoneVerifyInputView.justFinish()),
                    Utils.getResContext().getString(R.string.hwmconf_waiting_room_version_dialog_yes),
                    (dialog, button, index) -> {
                        dialog.dismiss();
                        UpgradeImpl.getInstance(Utils.getApp()).checkUpgrade().subscribe(res ->
                                        HCLog.i(TAG, "checkUpgrade"),
                                throwable -> HCLog.e(TAG, throwable.toString()));
                    });
        }
    }

    /**
     * 短信验证码发送次数过多导致的失败
     */
    private void handleSendSmsTooMuch() {
        if (mPhoneVerifyInputView == null) {
            HCLog.e(TAG, " handleSendSmsTooMuch mPhoneVerifyInputView is null ");
            return;
        }
        // Shows a 2000 ms toast, then reruns the slider check so a fresh code can be requested.
        String err = ErrorMessageFactory.create(SDKERR.CMS_AUTH_VERIFY_CODE_FAIL_CNT_EXCEED);
        mPhoneVerifyInputView.showToast(err, 2000, Gravity.CENTER);
        checkNeedSliderAuth();
    }

    @Override
    public void handleCheckNeedSliderSuccess(GetSliderResultInfo getSliderResultInfo) {
        // A slider is shown only when the result is non-null and both image names are non-empty.
        // Anything else counts as no slider, and a countdown starts only if none exists; an
        // existing timer, even a finished one, is left alone.
        HCLog.i(TAG, " checkNeedSliderAuth success");
        if (mPhoneVerifyInputView != null) {
            mPhoneVerifyInputView.hideLoadingDialog();
        }
        if (getSliderResultInfo != null &&
                !TextUtils.isEmpty(getSliderResultInfo.getShadowImageName()) &&
                !TextUtils.isEmpty(getSliderResultInfo.getSliderImageName())) {
            showSliderDialog(getSliderResultInfo);
        } else {
            if (vertifyTime == null) {
                vertifyTime = new TimeCount(60000L,
                        1000L);
                vertifyTime.start();
            }
        }
    }

    /**
     * 随机数过期，提示后返回免登录入会页面
     */
    private void handleRandomInvalid() {
        // Shows an alert, and dismissing it returns to the anonymous join screen with the current
        // conf id.
        HCLog.e(TAG, " enter handleRandomInvalid ");
        if (mPhoneVerifyInputView == null) {
            HCLog.e(TAG, " handleRandomInvalid mPhoneVerifyInputView is null ");
            return;
        }
        String err = ErrorMessageFactory.create(SDKERR.CMS_AUTH_INVALID_RANDOM);
        mPhoneVerifyInputView.showAlertDialog(err, (dialog, button, index) -> {
            dialog.dismiss();
            if (mPhoneVerifyInputView != null) {
                mPhoneVerifyInputView.goRouteAnonymousJoinConfActivity(mConfId);
            }
        });
    }

    /**
     * Delivered on the main thread and also replayed when this presenter registers. Whichever of
     * this method and initDataWithIntent runs last sets the conf id and camera/mic flags.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscribeAnonymousJoinConfInfoState(AnonymousJoinConfInfoState anonymousJoinConfInfoState) {
        HCLog.i(TAG, " get AnonymousJoinConfInfo");
        mConfId = anonymousJoinConfInfoState.getConfId();
        mIsCameraOn = anonymousJoinConfInfoState.isOpenCam();
        mIsMicOn = anonymousJoinConfInfoState.isOpenMic();
    }

    @Override
    public void handleRequestVerifyCodeSuccess() {
        // Unlike the other two places, this calls start() even on an existing timer.
        // CountDownTimer.start restarts the full 60 seconds.
        if (vertifyTime == null) {
            vertifyTime = new TimeCount(60000L,
                    1000L);
        }
        vertifyTime.start();
        if (mPhoneVerifyInputView != null) {
            mPhoneVerifyInputView.hideLoadingDialog();
            // Marks the slider check as passed, closes the slider and clears any old code so the
            // new SMS code is typed fresh.
            mPhoneVerifyInputView.setSliderCheckResult(true);
            mPhoneVerifyInputView.dismissSliderDialog();
            mPhoneVerifyInputView.clearVerifyCode();
        }
    }

    /**
     * 二次短信验证码按钮倒计时
     */
    class TimeCount extends CountDownTimer {
        /**
         * Inner class, so it reads the outer view field. Once onDestroy nulls that field, ticks
         * stop touching the UI.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // While counting, the resend text is disabled and shows whole seconds left by integer
            // division. For example, 42500 ms shows 42.
            if (mPhoneVerifyInputView != null) {
                mPhoneVerifyInputView.setTextClickable(false);
                mPhoneVerifyInputView.setSendVerifyText(String.format(
                        Utils.getResContext().getString(R.string.hwmconf_resend_code_count_down), millisUntilFinished / 1000));
                mPhoneVerifyInputView.setSendVerifyTextColor(Utils.getApp()
                        .getResources().getColor(com.huawei.hwmmobileconfui.R.color.hwmconf_textThirdly));
            }
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the text is enabled again with the resend label in blue.
            if (mPhoneVerifyInputView != null) {
                mPhoneVerifyInputView.setTextClickable(true);
                mPhoneVerifyInputView.setSendVerifyText(
                        Utils.getResContext().getString(R.string.hwmconf_resend_code));
                mPhoneVerifyInputView.setSendVerifyTextColor(Utils.getApp()
                        .getResources().getColor(com.huawei.hwmmobileconfui.R.color.hwmconf_color_blue));
            }
        }
    }
}
