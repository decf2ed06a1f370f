/*
 * Activity for the step where the user enters a country code and phone number. The screen is split
 * into two component pages that share one PhoneVerificationPresenter as their listener. The
 * base-class hooks initView, setPresenter, initNavigation and initData set it up, and the
 * lifecycle and back overrides pass events on to the presenter. The presenter calls back through
 * the PhoneVerificationView methods to read and set the fields, switch between the two pages and
 * navigate away. Each navigation finishes this activity and opens the next screen by router URL.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.view.View;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationBar;
import com.huawei.hwmcommonui.ui.view.ComponentUtil;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.presenter.PhoneVerificationPresenter;
import com.huawei.hwmconf.presentation.view.PhoneVerificationView;
import com.huawei.hwmconf.presentation.view.component.CountryCode;
import com.huawei.hwmconf.presentation.view.component.PhoneVerification;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=phoneverification")
public class PhoneVerificationActivity extends BasePhoneVerificationActivity implements PhoneVerificationView {
    private static final String TAG = PhoneVerificationActivity.class.getSimpleName();
    /**
     * Created in setPresenter; the other methods null-check it before use, so calls that arrive
     * without a presenter do nothing.
     */
    private PhoneVerificationPresenter mPhoneVerificationPresenter;
    private PhoneVerification mPhoneVerificationPage;
    private CountryCode mCountryCodePage;

    @Override
    public void initView() {
        HCLog.i(TAG, " enter initView ");
        // Both pages come from the layout given by bindLayout; a missing id leaves the field null,
        // and the null-checked wrappers below then skip it.
        mPhoneVerificationPage = findViewById(R.id.conf_vertify_phone_page);
        mCountryCodePage = findViewById(R.id.conf_country_code_page);
    }

    @Override
    public void setPresenter() {
        mPhoneVerificationPresenter = new PhoneVerificationPresenter(this);
        // A page is wired to the presenter only if initView has already found it.
        if (mPhoneVerificationPage != null) {
            mPhoneVerificationPage.setListener(mPhoneVerificationPresenter);
        }
        if (mCountryCodePage != null) {
            mCountryCodePage.setListener(mPhoneVerificationPresenter);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_vertify_phone_layout;
    }

    @Override
    public void initNavigation() {
        if (mPhoneVerificationPage != null) {
            // Uses an empty title and no extra handler, and themes the back text. Only the number
            // page is made visible here; the country code page changes only through
            // setCountryCodePageVisibility.
            NavigationBar navigationBar = initNavigationBar("", null);
            ConfUI.getInstance();
            ConfUI.getiThmeHandle().setThemeFont(navigationBar.getBackTextView());
            ComponentUtil.setComponentVisibility(this, mPhoneVerificationPage.getComponentHelper(),
                    View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        if (mPhoneVerificationPresenter != null) {
            // The presenter reads the launch intent; this is skipped if setPresenter has not
            // created it.
            mPhoneVerificationPresenter.initDataWithIntent(getIntent());
        }
    }

    @Override
    protected void onResume() {
        HCLog.i(TAG, " start onResume  task no: " + getTaskId());
        super.onResume();
        // The presenter is told about the resume only after super.onResume has run.
        if (mPhoneVerificationPresenter != null) {
            mPhoneVerificationPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        HCLog.i(TAG, " start onPause  task no: " + getTaskId());
        // Only logs; nothing is forwarded to the presenter on pause.
        super.onPause();
    }

    @Override
    protected void onStop() {
        HCLog.i(TAG, " start onStop  task no: " + getTaskId());
        super.onStop();
        // The presenter is stopped after super.onStop, in the same order as resume.
        if (mPhoneVerificationPresenter != null) {
            mPhoneVerificationPresenter.onStop();
        }
    }

    @Override
    public void destroy() {
        HCLog.i(TAG, " start onDestroy  task no: " + getTaskId());
        if (mPhoneVerificationPresenter != null) {
            mPhoneVerificationPresenter.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back only closes the screen if the presenter does
        // it, for example through a route method that calls finish.
        if (mPhoneVerificationPresenter != null) {
            mPhoneVerificationPresenter.onBackPressed();
        }
    }

    @Override
    public void setPhoneNumberUnderlineBackground(boolean hasFocus) {
        if (mPhoneVerificationPage != null) {
            mPhoneVerificationPage.setPhoneNumberUnderlineBackground(hasFocus);
        }
    }

    @Override
    public void setNextBtnEnable(boolean isEnable) {
        if (mPhoneVerificationPage != null) {
            mPhoneVerificationPage.setNextBtnEnable(isEnable);
        }
    }

    @Override
    public void setCountryCodePageVisibility(int visible) {
        // visible takes View constants such as View.VISIBLE, as initNavigation passes.
        ComponentUtil.setComponentVisibility(this, mCountryCodePage.getComponentHelper(), visible);
    }

    @Override
    public void setPhoneVerificationPageVisibility(int visible) {
        ComponentUtil.setComponentVisibility(this, mPhoneVerificationPage.getComponentHelper(), visible);
    }

    @Override
    public void goRouteAnonymousJoinConfActivity(String confId) {
        HCLog.i(TAG, " goRouteAnonymousJoinConfActivity ");
        // finish and the router call are posted to the UI thread, so the presenter can call this
        // from any thread.
        runOnUiThread(() -> {
            finish();
            Router.openUrl("cloudlink://hwmeeting/conf?action=anonymousjoinconf&confId=" + confId);
        });
    }

    @Override
    public void getCountryList() {
        if (mCountryCodePage != null) {
            mCountryCodePage.getCountryList();
        }
    }

    @Override
    public String getCountryCode() {
        // Returns an empty string rather than null when the page is missing; getPhoneNumber does
        // the same.
        if (mPhoneVerificationPage != null) {
            return mPhoneVerificationPage.getCountryCode();
        }
        return "";
    }

    @Override
    public void setCountryCode(String countryCode) {
        if (mPhoneVerificationPage != null) {
            mPhoneVerificationPage.setCountryCode(countryCode);
        }
    }

    @Override
    public String getPhoneNumber() {
        if (mPhoneVerificationPage != null) {
            return mPhoneVerificationPage.getPhoneNumber();
        }
        return "";
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        if (mPhoneVerificationPage != null) {
            mPhoneVerificationPage.setPhoneNumber(phoneNumber);
        }
    }

    @Override
    public void goRoutePhoneVerifyInputActivity(String confId, String countryCode,
            String phoneNumber, boolean camOpen, boolean micOpen) {
        HCLog.i(TAG, " goRoutePhoneVerifyInputActivity ");
        runOnUiThread(() -> {
            finish();
            // Booleans travel as 1 or 0 in the query. For example, confId 123, countryCode 86,
            // camOpen true and micOpen false give
            // &confId=123&countryCode=86&phoneNumber=...&isOpenCamera=1&isOpenMic=0.
            String camStatus = camOpen ? "1" : "0";
            String micStatus = micOpen ? "1" : "0";
            String extra = "&confId=" + confId + "&countryCode=" + countryCode + "&phoneNumber="
                    + phoneNumber + "&isOpenCamera=" + camStatus + "&isOpenMic=" + micStatus;
            Router.openUrl("cloudlink://hwmeeting/conf?action=phoneverifyinput" + extra);
            // Called right after the new screen is opened, so that start uses these enter and exit
            // animations.
            overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
        });
    }
}
