/*
 * Runs the phone-number step of joining a meeting anonymously, switching one view between a phone
 * entry page and a country-code picker page. The saved country code and phone number are loaded
 * asynchronously and shown on the view. On Next, the typed values are captured, persisted and
 * passed to the inherited slider check. The meeting id and the camera and mic flags arrive through
 * a sticky EventBus event and are forwarded when routing to the code-input screen. The constructor
 * registers with EventBus, and onDestroy unregisters and drops the view so that later callbacks do
 * nothing.
 */
package com.huawei.hwmconf.presentation.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.huawei.hwmbiz.eventbus.AnonymousJoinConfInfoState;
import com.huawei.hwmconf.presentation.view.PhoneVerificationView;
import com.huawei.hwmconf.presentation.view.component.CountryCode;
import com.huawei.hwmconf.presentation.view.component.PhoneVerification;
import com.huawei.hwmconf.sdk.dao.impl.ConfSysDaoImpl;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.model.result.GetSliderResultInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneVerificationPresenter extends BasePhoneVerificationPresenter implements Presenter, PhoneVerification.Listener, CountryCode.Listener{

    private static final String TAG = PhoneVerificationPresenter.class.getSimpleName();

    /**
     * Set to null in onDestroy, so every handler and async callback checks it first, because
     * database results or events can arrive after the screen is destroyed.
     */
    private PhoneVerificationView mPhoneVerificationView;

    public PhoneVerificationPresenter(PhoneVerificationView phoneVerificationView) {
        super(phoneVerificationView);
        mPhoneVerificationView = phoneVerificationView;
        // Because the subscriber method is sticky, registering here delivers the last posted
        // AnonymousJoinConfInfoState right away, so the meeting id and flags are filled before the
        // user can press Next.
        EventBus.getDefault().register(this);
    }

    public void initDataWithIntent(Intent intent) {
        // Only a null intent is rejected; nothing is read from the intent itself.
        if (intent == null) {
            return;
        }
        initCountryCode();
        initPhoneNumber();
        if(mPhoneVerificationView != null) {
            mPhoneVerificationView.getCountryList();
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
        // Slider image refreshing is stopped before the view is dropped, so no refresh keeps
        // running for a screen that is gone.
        finishSliderImageAutoRefresh();
        mPhoneVerificationView = null;
        EventBus.getDefault().unregister(this);
    }

    // 是否是 电话认证主页
    private boolean isPhoneVerificationPage = true;

    /**
     * Back depends on which page is showing: from the phone page it leaves for the anonymous join
     * screen; from the country picker it only closes the picker and returns to the phone page.
     */
    public void onBackPressed() {
        HCLog.i(TAG, " onBackPressed ");
        if (mPhoneVerificationView == null) {
            return;
        }

        if (isPhoneVerificationPage) {
            mPhoneVerificationView.goRouteAnonymousJoinConfActivity(mConfId);
        }else {
            mPhoneVerificationView.setCountryCodePageVisibility(View.GONE);
            setPhoneVerificationPageVisibility(View.VISIBLE);
        }
    }

    private void setPhoneVerificationPageVisibility(int visibility) {
        if (mPhoneVerificationView == null) {
            return;
        }
        mPhoneVerificationView.setPhoneVerificationPageVisibility(visibility);

        // This is the only place the page flag changes, so the phone page must be shown or hidden
        // through this method, or onBackPressed will pick the wrong branch.
        isPhoneVerificationPage = visibility == View.VISIBLE;
    }

    @Override
    public void onPhoneNumberTextFocusChangeListener(EditText view, boolean hasFocus) {
        if(mPhoneVerificationView == null || view == null){
            return ;
        }

        mPhoneVerificationView.setPhoneNumberUnderlineBackground(hasFocus);
    }

    @Override
    public void onClickSelectCountryCode() {
        if(mPhoneVerificationView != null){
            // Hiding goes through the helper so the page flag turns false, which makes the next
            // back press close the picker instead of leaving.
            setPhoneVerificationPageVisibility(View.GONE);
            mPhoneVerificationView.hideSoftInput();
            mPhoneVerificationView.setCountryCodePageVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClickNextBtn() {
        HCLog.i(TAG, " userClick next btn");
        Foundation.getUTHandle().addUTUiUserClick("AnonymousJoinConf", "next_step", null);
        if (mPhoneVerificationView != null) {
            // The current view values are stored in the inherited fields before the check, because
            // the success handlers route with mCountryCode and mPhoneNumber.
            mCountryCode = mPhoneVerificationView.getCountryCode();
            mPhoneNumber = mPhoneVerificationView.getPhoneNumber();
            checkNeedSliderAuth();

            // Both saves run on their own and do not wait for the slider check; their results and
            // errors are only logged.
            ConfSysDaoImpl.getInstance(Utils.getApp()).savePhoneNumber(mPhoneVerificationView.getPhoneNumber()).subscribe(
                integer -> HCLog.i(TAG, "savePhoneNumber result: "+ integer),
                ex -> HCLog.e(TAG, ex.toString()));

            ConfSysDaoImpl.getInstance(Utils.getApp()).saveCountryCode(mPhoneVerificationView.getCountryCode()).subscribe(
                integer -> HCLog.i(TAG, "saveCountryCode result: "+ integer),
                ex -> HCLog.e(TAG, ex.toString()));
        }
    }

    @Override
    public void handleCheckNeedSliderSuccess(GetSliderResultInfo info) {
        HCLog.i(TAG, " checkNeedSliderAuth success");
        if (mPhoneVerificationView == null) {
            return;
        }

        // When the info or either image name is missing, no slider dialog is shown and the user
        // goes straight to code input. For example, an empty shadow image name skips the dialog.
        if (info == null || TextUtils.isEmpty(info.getShadowImageName()) || TextUtils.isEmpty(info.getSliderImageName())) {
            mPhoneVerificationView.goRoutePhoneVerifyInputActivity(mConfId, mCountryCode, mPhoneNumber, mIsCameraOn, mIsMicOn);
            return;
        }

        showSliderDialog(info);
    }

    private void initPhoneNumber() {
        // An empty stored number shows an empty field and disables Next; a stored number is shown
        // and enables Next.
        ConfSysDaoImpl.getInstance(Utils.getApp()).getPhoneNumber().observeOn(AndroidSchedulers.mainThread()).subscribe(phoneNumber -> {
            if (mPhoneVerificationView != null) {
                if (TextUtils.isEmpty(phoneNumber)) {
                    mPhoneVerificationView.setPhoneNumber("");
                } else {
                    mPhoneVerificationView.setPhoneNumber(phoneNumber);
                }
                mPhoneNumber = phoneNumber;
                mPhoneVerificationView.setNextBtnEnable(!TextUtils.isEmpty(mPhoneNumber));
            }
        }, ex -> HCLog.e(TAG, ex.toString()));
    }

    private void initCountryCode() {
        // When the stored code is empty the view shows "+86", but mCountryCode keeps its earlier
        // value. That is harmless for Next, which reads the code from the view.
        ConfSysDaoImpl.getInstance(Utils.getApp()).getCountryCode().observeOn(AndroidSchedulers.mainThread()).subscribe(countryCode -> {
            if (mPhoneVerificationView != null) {
                if (TextUtils.isEmpty(countryCode)) {
                    mPhoneVerificationView.setCountryCode("+86");
                } else {
                    mCountryCode = countryCode;
                    mPhoneVerificationView.setCountryCode(mCountryCode);
                }
            }
        }, ex -> HCLog.e(TAG, ex.toString()));
    }

    @Override
    public void onSelectCountryCode(String countryCode) {
        if (mPhoneVerificationView != null) {
            mPhoneVerificationView.setCountryCode(countryCode);
            mPhoneVerificationView.setCountryCodePageVisibility(View.GONE);
            // Next is enabled only when the number is not empty, whatever the country code.
            if (!StringUtil.isChineseCountryCode(countryCode)) {
                if ("".equals(mPhoneVerificationView.getPhoneNumber())) {
                    mPhoneVerificationView.setNextBtnEnable(false);
                } else {
                    mPhoneVerificationView.setNextBtnEnable(true);
                }
            } else {
                mPhoneVerificationView.setNextBtnEnable(!"".equals(mPhoneVerificationView.getPhoneNumber()));
            }
            // Showing the phone page through the helper sets the page flag back to true, so back
            // leaves the flow again.
            setPhoneVerificationPageVisibility(View.VISIBLE);
        }
    }

    /**
     * Receiving ui state changes
     * receive join meeting status when anonymously join meeting
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscribeAnonymousJoinConfInfoState(final AnonymousJoinConfInfoState anonymousJoinConfInfoState) {
        HCLog.i(TAG, " get AnonymousJoinConfInfo");
        // Runs on the main thread, and these values are kept until one of the routing calls passes
        // them to the code-input screen.
        mConfId = anonymousJoinConfInfoState.getConfId();
        mIsCameraOn = anonymousJoinConfInfoState.isOpenCam();
        mIsMicOn = anonymousJoinConfInfoState.isOpenMic();
    }

    @Override
    public void handleRequestVerifyCodeSuccess() {
        if(mPhoneVerificationView != null){
            mPhoneVerificationView.hideLoadingDialog();
            // The slider dialog is no longer needed once a code has been requested, so its image
            // refreshing is stopped before the dialog is marked passed and dismissed.
            finishSliderImageAutoRefresh();
            mPhoneVerificationView.setSliderCheckResult(true);
            mPhoneVerificationView.dismissSliderDialog();
            // Request verification code to switch to verification interface
            mPhoneVerificationView.goRoutePhoneVerifyInputActivity(mConfId, mCountryCode, mPhoneNumber, mIsCameraOn, mIsMicOn);
            // Called after routing, so the code-input screen is opened before this one is
            // finished.
            mPhoneVerificationView.justFinish();
        }
    }

}
