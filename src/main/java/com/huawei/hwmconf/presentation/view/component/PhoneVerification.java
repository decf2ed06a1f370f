/*
 * Compound view for entering a country code and a phone number. init inflates the layout, routes
 * clicks on the country-code selector and the next button to this view, and adds text watchers.
 * The country code sets the phone field's maximum length, and the phone number enables or disables
 * the next button. In AutoRegisterMode.STATE_AUTO the text below shows tappable agreement and
 * privacy links and the button gets the agree label; otherwise it shows a plain description.
 * Clicks pass through the UiHook aspect to onClickAroundBody, which forwards them to the Listener.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.view.ComponentHelper;
import com.huawei.hwmcommonui.ui.view.edittext.MultifunctionEditText;
import com.huawei.hwmconf.presentation.ConfUI;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmfoundation.Foundation;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmfoundation.utils.PhoneNumUtil;
import com.huawei.hwmfoundation.utils.StringUtil;
import com.huawei.hwmmobileconfui.R;
import com.huawei.hwmsdk.enums.AutoRegisterMode;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PhoneVerification extends FrameLayout implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Set from the layout in init; these may be null if an id is absent, which most accessors
     * check.
     */
    TextView mCountryCode;
    MultifunctionEditText mPhoneNumberText;
    LinearLayout mSelectCountryCode;
    TextView mNextBtn;
    ImageView mPhoneNumberUnderline;
    private TextView mServiceAndPrivacyTxt;
    private Listener mListener;
    /**
     * Helper with an empty title, built once per view and returned by getComponentHelper.
     */
    private ComponentHelper componentHelper = new ActualHelper(this);

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PhoneVerification.java", PhoneVerification.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmconf.presentation.view.component.PhoneVerification", "android.view.View",
                        "view", "", "void"), 282);
    }

    public PhoneVerification(Context context) {
        super(context);
        init(context);
    }

    public PhoneVerification(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhoneVerification(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PhoneVerification(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.hwmconf_verify_phone_layout, this, false);
        addView(view);

        mSelectCountryCode = findViewById(R.id.conf_select_country_code);
        if (mSelectCountryCode != null) {
            mSelectCountryCode.setOnClickListener(this);
        }

        mCountryCode = findViewById(R.id.conf_country_code);
        if (mCountryCode != null) {
            // On every country-code change the phone field's LengthFilter is replaced: 11
            // characters for a code StringUtil treats as Chinese, 14 otherwise.
            mCountryCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!StringUtil.isChineseCountryCode(editable.toString())) {
                        mPhoneNumberText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                    } else {
                        mPhoneNumberText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                        // A LengthFilter only limits new edits, so an existing number longer than
                        // 11 is cleared rather than truncated.
                        if (mPhoneNumberText.getText().toString().length() > 11) {
                            mPhoneNumberText.setText("");
                        }
                    }
                }
            });
        }

        mNextBtn = findViewById(R.id.conf_btn_one);
        if (mNextBtn != null) {
            mNextBtn.setOnClickListener(this);
        }

        initPhoneNumberText();
        mPhoneNumberUnderline = findViewById(R.id.conf_include_phone_number_underline);
        mServiceAndPrivacyTxt = findViewById(R.id.conf_service_and_privacy_txt);
        // Labels are set only when both the button and the consent text exist, so the two always
        // change together.
        if (null != mNextBtn && null != mServiceAndPrivacyTxt) {
            if (ConfUI.getAnonymousJoinConfDifferenceHandle().getAutoRegisterMode() == AutoRegisterMode.STATE_AUTO) {
                initPrivacyAndServiceMessage();
                // In auto-register mode pressing the button also means agreeing, hence the agree
                // label next to the linked terms.
                mNextBtn.setText(com.huawei.cloudlink.permission.R.string.hwmconf_agree_verify);
            } else {
                mServiceAndPrivacyTxt.setText(com.huawei.cloudlink.permission.R.string.hwmconf_phone_vertify_descrip);
                mNextBtn.setText(com.huawei.cloudlink.permission.R.string.hwmconf_next);
            }
        }
    }

    private void initPhoneNumberText() {
        mPhoneNumberText = findViewById(R.id.conf_phone_number);
        // Forwards the field and its focus state to the listener, which can then call
        // setPhoneNumberUnderlineBackground.
        mPhoneNumberText.setOnFocusChangeListener((v, hasFocus) -> {
            if (mListener != null) {
                mListener.onPhoneNumberTextFocusChangeListener(mPhoneNumberText, hasFocus);
            }
        });

        mPhoneNumberText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // First check: the button is enabled only if both StringUtil.isChinesePhoneNumber
                // and PhoneNumUtil.checkFormat accept the number. Each enable also records a UT
                // user-click event.
                if (!StringUtil.isChinesePhoneNumber(mCountryCode.getText().toString(), editable.toString())
                        || !PhoneNumUtil.checkFormat(editable.toString())) {
                    mNextBtn.setEnabled(false);
                } else {
                    Foundation.getUTHandle().addUTUiUserClick("AnonymousJoinConf", "phone_number_input", null);
                    mNextBtn.setEnabled(true);
                }

                // For a non-Chinese code this block overrides the first: any input of 6 or more
                // characters enables the button. Example: "12345" disables it and "123456" enables
                // it, whatever the first check decided.
                if (!StringUtil.isChineseCountryCode(mCountryCode.getText().toString())) {
                    if (editable.toString().length() >= 6) {
                        Foundation.getUTHandle().addUTUiUserClick("AnonymousJoinConf", "phone_number_input", null);
                        mNextBtn.setEnabled(true);
                    } else {
                        mNextBtn.setEnabled(false);
                    }
                }
            }
        });
    }

    private void initPrivacyAndServiceMessage() {
        String agreementLabel = Utils.getResContext()
                .getString(com.huawei.cloudlink.permission.R.string.hwmconf_agreement);
        String privacyLabel = Utils.getResContext()
                .getString(com.huawei.cloudlink.permission.R.string.hwmconf_privacy);
        String agreeVerifyLabel = Utils.getResContext()
                .getString(com.huawei.cloudlink.permission.R.string.hwmconf_agree_verify_label);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(agreeVerifyLabel);

        // Two ForegroundColorSpan objects are needed because setting the same span object again
        // moves it instead of adding a second range.
        ForegroundColorSpan foregroundColorSpan =
                new ForegroundColorSpan(getResources().getColor(R.color.hwmconf_color_blue));
        ForegroundColorSpan foregroundPrivacyColorSpan =
                new ForegroundColorSpan(getResources().getColor(R.color.hwmconf_color_blue));

        // Each range covers the first occurrence of its label within agreeVerifyLabel, which is
        // the builder's whole content, so the indices line up. Example: "Terms" found at 11 ends
        // at 16.
        int privacyLabelEnd = agreeVerifyLabel.indexOf(privacyLabel) + privacyLabel.length();
        int agreementLabelEnd = agreeVerifyLabel.indexOf(agreementLabel) + agreementLabel.length();

        spannableStringBuilder.setSpan(foregroundColorSpan, agreeVerifyLabel.indexOf(agreementLabel),
                agreementLabelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(foregroundPrivacyColorSpan, agreeVerifyLabel.indexOf(privacyLabel),
                privacyLabelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Clickable spans over the same ranges open the service agreement ($3) and the privacy
        // policy ($4).
        spannableStringBuilder.setSpan(new PhoneVerification$3(this), agreeVerifyLabel.indexOf(agreementLabel),
                agreementLabelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new PhoneVerification$4(this), agreeVerifyLabel.indexOf(privacyLabel),
                privacyLabelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mServiceAndPrivacyTxt.setText(spannableStringBuilder);
        // A transparent highlight hides the press tint, and LinkMovementMethod is what delivers
        // taps to the ClickableSpans.
        mServiceAndPrivacyTxt.setHighlightColor(Color.TRANSPARENT);
        mServiceAndPrivacyTxt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setPhoneNumberUnderlineBackground(boolean hasFocus) {
        // Focused and unfocused states use different color drawables; nothing happens if the
        // underline view is missing.
        if (mPhoneNumberUnderline != null) {
            if (hasFocus) {
                mPhoneNumberUnderline.setImageDrawable(Utils.getApp().getDrawable(R.color.hwmconf_color_0d94ff));
            } else {
                mPhoneNumberUnderline.setImageDrawable(Utils.getApp().getDrawable(R.color.hwmconf_color_e9e9e9));
            }
        }
    }

    public void setNextBtnEnable(boolean enable) {
        if (mNextBtn != null) {
            mNextBtn.setEnabled(enable);
        }
    }

    public String getCountryCode() {
        // Returns "" rather than null when the view is missing.
        if (mCountryCode != null) {
            return mCountryCode.getText().toString();
        }
        return "";
    }

    public void setCountryCode(String code) {
        // A null or empty code is ignored, so the current code stays. A real code fires the
        // country-code watcher and resets the length filter.
        if (!TextUtils.isEmpty(code) && mCountryCode != null) {
            mCountryCode.setText(code);
        }
    }

    public String getPhoneNumber() {
        if (mPhoneNumberText != null) {
            return mPhoneNumberText.getText().toString();
        }
        return "";
    }

    public void setPhoneNumber(String number) {
        // A null or empty number is ignored. Otherwise setText fires the phone watcher, which
        // re-evaluates the next button.
        if (!TextUtils.isEmpty(number) && mPhoneNumberText != null) {
            mPhoneNumberText.setText(number);
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    static final void onClickAroundBody(PhoneVerification target, View view, JoinPoint point) {
        int viewId = view.getId();
        // Clicks are dropped when no listener is set; ids other than the two below are ignored.
        if (target.mListener == null) {
            return;
        }

        if (viewId == R.id.conf_select_country_code) {
            target.mListener.onClickSelectCountryCode();
        } else if (viewId == R.id.conf_btn_one) {
            target.mListener.onClickNextBtn();
        }
    }

    // Click handling is routed through the UiHook aspect before reaching onClickAroundBody.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            UiHook hook = UiHook.aspectOf();
            Object[] state = {this, view, point};
            // The state order (this, view, join point) must match the casts in
            // PhoneVerification$AjcClosure1.run.
            hook.aroundJoinClickPoint(new PhoneVerification$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Host callbacks for country-code selection, the next button, and focus changes on the phone
     * field.
     */
    public interface Listener {
        void onClickSelectCountryCode();

        void onClickNextBtn();

        void onPhoneNumberTextFocusChangeListener(EditText editText, boolean hasFocus);
    }

    class ActualHelper extends ComponentHelper {
        public ActualHelper(@androidx.annotation.NonNull View mainView) {
            super(mainView);
        }

        @Override
        public String getTitle() {
            return "";
        }
    }

    /**
     * Returns the same helper instance for the lifetime of this view.
     */
    public ComponentHelper getComponentHelper() {
        return componentHelper;
    }
}
