/*
 * Activity for entering the verification code sent to a phone number, driven by a
 * PhoneVerifyInputPresenter created in setPresenter. The presenter reads the launch intent, then
 * calls back through the PhoneVerifyInputView methods. With them it shows where the code was sent,
 * updates the resend countdown text, colour and clickability, clears the code and shows alerts. A
 * tap on the countdown text goes through onClick, which builds an AspectJ join point and hands it
 * to the UiHook aspect. When that advice proceeds, OnClickClosure runs onClickAroundBody0, which
 * asks the presenter to send a new code. Lifecycle and back events are forwarded to the presenter.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmchat.util.SoftInputUtil;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmcommonui.ui.popup.navigation.NavigationBar;
import com.huawei.hwmcommonui.ui.view.verifycode.VerifyCodeView;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.presentation.presenter.PhoneVerifyInputPresenter;
import com.huawei.hwmconf.presentation.view.PhoneVerifyInputView;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmfoundation.utils.route.Router;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@CloudlinkRouter("cloudlink://hwmeeting/conf?action=phoneverifyinput")
public class PhoneVerifyInputActivity extends BasePhoneVerificationActivity implements PhoneVerifyInputView,
        View.OnClickListener {
    /**
     * Static description of the onClick execution join point, built once and reused for every
     * click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    private static final String TAG;
    private PhoneVerifyInputPresenter mPhoneVerifyInputPresenter;
    private VerifyCodeView verifyCodeView;
    private TextView sendTextView;
    /**
     * Package-private, unlike the other views. It holds the resend countdown text and is the only
     * view given this activity as click listener.
     */
    TextView mVertificationTime;
    private EditText mCodeInput;

    static {
        // Must run before any onClick, because onClick passes onClickJoinPoint to Factory.makeJP.
        initJoinPoints();
        TAG = PhoneVerifyInputActivity.class.getSimpleName();
    }

    // Describes the onClick execution join point handed to the UiHook aspect.
    private static void initJoinPoints() {
        Factory factory = new Factory("PhoneVerifyInputActivity.java", PhoneVerifyInputActivity.class);
        // The signature names onClick, its owning class, one View parameter called view and a void
        // return.
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmconf.presentation.view.activity.PhoneVerifyInputActivity", "android.view.View",
                        "view", "", "void"), 198);
    }

    @Override
    public void initView() {
        HCLog.i(TAG, " enter initView ");
        verifyCodeView = findViewById(R.id.conf_phone_verify_code);
        sendTextView = findViewById(R.id.conf_include_phone_vertify_info);
        mVertificationTime = findViewById(R.id.conf_get_verification_time);
        mCodeInput = findViewById(R.id.verify_code_input);
        // initView uses mVertificationTime and mCodeInput without null checks, so both ids must
        // exist in the bound layout.
        mVertificationTime.setOnClickListener(this);
        // Focuses the code input and opens the soft keyboard at once, so the user can type without
        // tapping first.
        mCodeInput.requestFocus();
        SoftInputUtil.showSoftBoard(getWindow(), mCodeInput);
    }

    @Override
    public void setPresenter() {
        // No listeners are attached here; the code view gets its listener later through
        // setInputCompleteListener.
        mPhoneVerifyInputPresenter = new PhoneVerifyInputPresenter(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.hwmconf_activity_vertify_code_layout;
    }

    @Override
    public void initNavigation() {
        NavigationBar navigationBar = initNavigationBar("", null);
        ConfUI.getInstance();
        ConfUI.getiThmeHandle().setThemeFont(navigationBar.getBackTextView());
    }

    @Override
    public void initData() {
        if (mPhoneVerifyInputPresenter != null) {
            mPhoneVerifyInputPresenter.initDataWithIntent(getIntent());
        }
    }

    @Override
    protected void onResume() {
        HCLog.i(TAG, " start onResume  task no: " + getTaskId());
        super.onResume();
        // The presenter is told about the resume only after super.onResume has run.
        if (mPhoneVerifyInputPresenter != null) {
            mPhoneVerifyInputPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        HCLog.i(TAG, " start onPause  task no: " + getTaskId());
        super.onPause();
    }

    @Override
    protected void onStop() {
        HCLog.i(TAG, " start onStop  task no: " + getTaskId());
        super.onStop();
        // The presenter is stopped after super.onStop.
        if (mPhoneVerifyInputPresenter != null) {
            mPhoneVerifyInputPresenter.onStop();
        }
    }

    @Override
    public void destroy() {
        HCLog.i(TAG, " start onDestroy  task no: " + getTaskId());
        if (mPhoneVerifyInputPresenter != null) {
            mPhoneVerifyInputPresenter.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the presenter decides what back does.
        if (mPhoneVerifyInputPresenter != null) {
            mPhoneVerifyInputPresenter.onBackPressed();
        }
    }

    @Override
    public void goRoutePhoneVerificationActivity() {
        HCLog.i(TAG, " goRoutePhoneVerificationActivity ");
        runOnUiThread(() -> {
            // Closes this screen and reopens the phone number step with the same enter and exit
            // animations used going forward.
            finish();
            Router.openUrl("cloudlink://hwmeeting/conf?action=phoneverification");
            overridePendingTransition(R.anim.hwmconf_enter_anim, R.anim.hwmconf_exit_anim);
        });
    }

    @Override
    public void setInputCompleteListener(VerifyCodeView.InputCompleteListener inputCompleteListener) {
        if (verifyCodeView != null) {
            verifyCodeView.setInputCompleteListener(inputCompleteListener);
        }
    }

    @Override
    public String getInputCode() {
        // Returns an empty string rather than null when the code view is missing.
        return verifyCodeView != null ? verifyCodeView.getEditContent() : "";
    }

    @Override
    public void clearVerifyCode() {
        // Posted to the UI thread. Refocusing the input and reopening the keyboard happen even
        // when verifyCodeView is null.
        runOnUiThread(() -> {
            if (verifyCodeView != null) {
                verifyCodeView.clearCode();
            }
            mCodeInput.requestFocus();
            SoftInputUtil.showSoftBoard(getWindow(), mCodeInput);
        });
    }

    @Override
    public void setVerifySendPhoneText(String countryCode, String phoneNumber) {
        if (sendTextView == null) {
            return;
        }
        StringBuilder displayPhoneBuilder = new StringBuilder();
        // A Chinese country code groups the number 3, 4, then the rest: 12345678901 becomes 123
        // 4567 8901. Here phoneNumber needs at least 7 characters, or substring throws
        // StringIndexOutOfBoundsException.
        if (StringUtil.isChineseCountryCode(countryCode)) {
            String num1 = phoneNumber.substring(0, 3);
            String num2 = phoneNumber.substring(3, 7);
            String num3 = phoneNumber.substring(7);
            displayPhoneBuilder.append(" ").append(countryCode).append(" ").append(num1)
                    .append(" ").append(num2).append(" ").append(num3);
        } else {
            // Other country codes show the number unchanged after a space.
            displayPhoneBuilder.append(" ").append(countryCode).append(" ").append(phoneNumber);
        }
        // The shown text is the localized sent-to string followed by the space-led phone text
        // built above.
        sendTextView.setText(Utils.getResContext()
                .getString(com.huawei.cloudlink.permission.R.string.hwmconf_verify_code_sent_to)
                + displayPhoneBuilder);
    }

    @Override
    public void setTextClickable(boolean clickable) {
        if (mVertificationTime != null) {
            // Controls whether taps on the countdown text reach onClick.
            mVertificationTime.setClickable(clickable);
        }
    }

    @Override
    public void setSendVerifyTextColor(int color) {
        if (mVertificationTime != null) {
            mVertificationTime.setTextColor(color);
        }
    }

    @Override
    public void setSendVerifyText(String countDownTime) {
        if (mVertificationTime != null) {
            mVertificationTime.setText(countDownTime);
        }
    }

    @Override
    public void showAlertDialog(String message, String buttonName1, int resourceId,
            ButtonParams.OnDialogButtonClick listener) {
        // Delegates to the base class confirmAlertDialog with the arguments unchanged.
        confirmAlertDialog(message, buttonName1, resourceId, listener);
    }

    static final void onClickAroundBody0(PhoneVerifyInputActivity activity, View view, JoinPoint joinPoint) {
        // Only the countdown text requests a new code; clicks from other views do nothing.
        if (view.getId() == R.id.conf_get_verification_time) {
            activity.mPhoneVerifyInputPresenter.onClickSendVerification();
        }
    }

    // Click handling is routed through the UiHook aspect, which then runs onClickAroundBody0.
    @Override
    public void onClick(View view) {
        try {
            // The activity is both the executing object and the target, and view is the single
            // argument.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            UiHook hook = UiHook.aspectOf();
            // The order must match the indexes OnClickClosure.run reads: activity, then view, then
            // join point.
            Object[] state = {this, view, joinPoint};
            // linkClosureAndJoinPoint ties the closure to a proceeding join point, which the
            // aspect's around advice receives.
            hook.aroundJoinClickPoint(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown unchanged. The throw keyword is only
            // there for Java's flow rules, since rethrowUnchecked never returns.
            throw rethrowUnchecked(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
