/*
 * Builds a non-cancelable privacy-consent dialog on top of BaseDialog. The constructor stores the
 * first-sign flag and the two agreement URLs, then init inflates the privacy layout, fills the
 * first message and turns the second message into styled, clickable text. In the second message,
 * blue click spans cover the privacy and service keywords. Taps on them go through
 * PrivacyDialogPrivacySpan and PrivacyDialogServiceSpan, which read this dialog's URL fields. On
 * first sign, one more keyword is made bold and dark gray. setFirstSign reruns the same text
 * setup, so the dialog can switch mode after it is built.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog;
import com.huawei.hwmcommonui.ui.view.MaxHeightScrollView;
import com.huawei.hwmcommonui.utils.DensityUtil;
import com.huawei.hwmconf.sdk.util.Utils;
import com.mapp.hccommonui.R;

/**
 * 隐私声明弹框
 */
public class PrivacyDialog extends BaseDialog {

    private LinearLayout mDialogLayout;

    private TextView mTitle;

    private TextView mMessage1;

    private TextView mMessage2;

    private MaxHeightScrollView mScrollview;

    /**
     * Keyword texts searched in message2Str; each one marks the range that gets a blue color and a
     * click span.
     */
    private String privacyColorStr;

    private String serviceColorStr;

    /**
     * Second-message text chosen by isFirstSign; setInternetConnectionBold searches this same
     * string, so it must be assigned before that call.
     */
    private String message2Str;

    private boolean isFirstSign;

    /**
     * Package-private so the click spans can read the URLs when a keyword is tapped; they are not
     * checked here.
     */
    String serviceUrl;

    String privacyUrl;

    @SuppressWarnings("JavadocMethod")
    PrivacyDialog(Context context, boolean isFirstSign, String serviceUrl, String privacyUrl) {
        super(context);
        // The dialog starts non-cancelable; PrivacyDialogBuilder.setCancelable can change this
        // afterwards.
        setCancelable(false);
        this.isFirstSign = isFirstSign;
        this.serviceUrl = serviceUrl;
        this.privacyUrl = privacyUrl;
        mContext = context;
        // init picks texts by isFirstSign and resolves colors through mContext, so both must be
        // set before this call.
        init();
    }

    private void init() {
        setContentView(mRootView);
        mDialogLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.hwmconf_comui_dialog_privacy, null);
        mTitle = mDialogLayout.findViewById(R.id.privacy_dialog_title);
        mScrollview = mDialogLayout.findViewById(R.id.privacy_dialog_scrollview);
        mMessage1 = mDialogLayout.findViewById(R.id.privacy_dialog_message1);
        mMessage2 = mDialogLayout.findViewById(R.id.privacy_dialog_message2);
        mMessage1.setText(Utils.getResContext().getString(isFirstSign ? com.huawei.cloudlink.permission.R.string.hwmconf_privacy_dialog_message1_first : com.huawei.cloudlink.permission.R.string.hwmconf_privacy_dialog_message1));
        initMessage2Style();
        // Hides the container's current first child; the privacy layout added at index 0 below
        // then takes the top slot and the hidden view moves to index 1.
        if (mDialogContainer.getChildCount() > 0) {
            mDialogContainer.getChildAt(0).setVisibility(View.GONE);
        }
        // Caps the scroll area so the title and messages fit in 342 dp; e.g. if dp2px(342) returns
        // 1026 and the title's layout height is 150, the scroll view is capped at 876 px.
        mScrollview.setMaxHeight(DensityUtil.dp2px(342) - mTitle.getLayoutParams().height);
        mDialogContainer.addView(mDialogLayout, 0);
    }

    private void initMessage2Style() {
        privacyColorStr = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_privacy_dialog_privacy_color);
        serviceColorStr = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_privacy_dialog_service_color);
        message2Str = isFirstSign ? Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_sep_52) : Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_privacy_dialog_message2);
        SpannableStringBuilder message1Span = new SpannableStringBuilder();
        message1Span.append(message2Str);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.hwmconf_color_blue));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.hwmconf_color_blue));
        // Both keywords must occur in message2Str, and indexOf styles only their first occurrence;
        // e.g. a 7-character keyword found at index 10 covers characters 10 to 16, with end 17
        // exclusive.
        message1Span.setSpan(colorSpan1, message2Str.indexOf(privacyColorStr), message2Str.indexOf(privacyColorStr) + privacyColorStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message1Span.setSpan(colorSpan2, message2Str.indexOf(serviceColorStr), message2Str.indexOf(serviceColorStr) + serviceColorStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The click spans cover exactly the colored ranges and hold this dialog so they can read
        // its URL fields on tap.
        message1Span.setSpan(new PrivacyDialogPrivacySpan(this), message2Str.indexOf(privacyColorStr), message2Str.indexOf(privacyColorStr) + privacyColorStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message1Span.setSpan(new PrivacyDialogServiceSpan(this), message2Str.indexOf(serviceColorStr), message2Str.indexOf(serviceColorStr) + serviceColorStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setInternetConnectionBold(message1Span);
        mMessage2.setText(message1Span);
        // A transparent highlight removes the tap background of the click spans;
        // LinkMovementMethod is what routes taps to ClickableSpan.onClick.
        mMessage2.setHighlightColor(Color.TRANSPARENT);
        mMessage2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @SuppressWarnings("JavadocMethod")
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @SuppressWarnings("JavadocMethod")
    void setTitleSize(int size) {
        // TextView.setTextSize(float) reads the value in scaled pixels (sp).
        mTitle.setTextSize(size);
    }

    @SuppressWarnings("JavadocMethod")
    @Override
    public void setTitleColor(int color) {
        // color is a color resource id, not an ARGB value; it is resolved through the context's
        // resources.
        mTitle.setTextColor(mContext.getResources().getColor(color));
    }

    @SuppressWarnings("JavadocMethod")
    void setTitleGravity(int gravity) {
        mTitle.setGravity(gravity);
    }

    /**
     * 设置是否首次签署隐私声明
     *
     * @param isFirstSign 是否首次签署
     */
    public void setFirstSign(boolean isFirstSign) {
        // The second message is rebuilt so that the keyword spans and the bold styling are
        // applied again.
        this.isFirstSign = isFirstSign;
        mMessage1.setText(Utils.getResContext().getString(isFirstSign ? com.huawei.cloudlink.permission.R.string.hwmconf_privacy_dialog_message1_first : com.huawei.cloudlink.permission.R.string.hwmconf_privacy_dialog_message1));
        initMessage2Style();
    }


    private void setInternetConnectionBold(SpannableStringBuilder message2Span) {
        // 仅首次签署时加粗并着色显示关键字样
        if (!isFirstSign) {
            return;
        }

        String internetConnection = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_sep_92);
        // Searched in message2Str, the same text already in the builder, so the found indices line
        // up with the builder's characters.
        int startIndex = message2Str.indexOf(internetConnection);
        if (startIndex < 0) {
            // 未找到关键字符串
            return;
        }
        int endIndex = startIndex + internetConnection.length();
        int fontColor = mContext.getResources().getColor(R.color.hwmconf_color_gray_333333);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // Inclusive-inclusive flags let the bold and color also extend over text inserted at
        // either edge of the range.
        message2Span.setSpan(boldSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan boldColorSpan = new ForegroundColorSpan(fontColor);
        message2Span.setSpan(boldColorSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }
}
