/*
 * Builds a dialog, non-cancelable by default, whose message carries two tappable phrases: one
 * opens the privacy policy URL and the other the service agreement URL. The constructor stores
 * both URLs before calling init, and the link spans read them back from the package-visible fields
 * when tapped. init inflates the layout, styles the message and puts the inflated view first in
 * the base dialog's container. Title setters touch only the title text view.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog;
import com.huawei.hwmconf.sdk.util.Utils;
import com.mapp.hccommonui.R;

public class PrivacyReConfirmDialog extends BaseDialog {
    private TextView mTitle;
    private TextView mMessage;
    private LinearLayout mDialogLayout;
    private String serviceColorStr;
    private String privacyColorStr;
    private String messageStr;
    /**
     * Package-visible so that ServiceLinkSpan and PrivacyLinkSpan can read the URLs when a phrase
     * is tapped.
     */
    String serviceUrl;
    String privacyUrl;

    public PrivacyReConfirmDialog(Context context, String serviceUrl, String privacyUrl) {
        super(context);
        // The builder's setCancelable can override this default later.
        setCancelable(false);
        this.serviceUrl = serviceUrl;
        this.privacyUrl = privacyUrl;
        mContext = context;
        init();
    }

    private void init() {
        setContentView(mRootView);
        mDialogLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.hwmconf_comui_dialog_privacy_re_confirm, null);
        mTitle = mDialogLayout.findViewById(R.id.privacy_dialog_title);
        mMessage = mDialogLayout.findViewById(R.id.privacy_dialog_message);
        initMessageStyle();
        // The previous first child is hidden rather than removed, then the new layout is inserted
        // ahead of it at index 0.
        if (mDialogContainer.getChildCount() > 0) {
            mDialogContainer.getChildAt(0).setVisibility(View.GONE);
        }
        mDialogContainer.addView(mDialogLayout, 0);
    }

    private void initMessageStyle() {
        privacyColorStr = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_privacy_dialog_privacy_color);
        serviceColorStr = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_privacy_dialog_service_color);
        messageStr = Utils.getResContext().getString(com.huawei.cloudlink.permission.R.string.hwmconf_privacy_re_confirm_dialog_message);
        SpannableStringBuilder mMessageStyle = new SpannableStringBuilder();
        mMessageStyle.append(messageStr);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.hwmconf_color_blue));
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.hwmconf_color_blue));
        // Each phrase is located with indexOf in the localized message, so only its first
        // occurrence is styled. For example, in "Read the Privacy Policy" the phrase "Privacy
        // Policy" starts at 9 and spans 9 to 23. Both phrases must occur verbatim, otherwise
        // setSpan receives a start of -1.
        mMessageStyle.setSpan(colorSpan2, messageStr.indexOf(privacyColorStr), messageStr.indexOf(privacyColorStr) + privacyColorStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mMessageStyle.setSpan(colorSpan3, messageStr.indexOf(serviceColorStr), messageStr.indexOf(serviceColorStr) + serviceColorStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The click spans use exactly the same ranges as the colour spans, so the coloured text is
        // the tappable text.
        mMessageStyle.setSpan(new PrivacyLinkSpan(this), messageStr.indexOf(privacyColorStr), messageStr.indexOf(privacyColorStr) + privacyColorStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mMessageStyle.setSpan(new ServiceLinkSpan(this), messageStr.indexOf(serviceColorStr), messageStr.indexOf(serviceColorStr) + serviceColorStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mMessage.setText(mMessageStyle);
        // LinkMovementMethod delivers taps to the ClickableSpans, and the transparent highlight
        // hides the tint it would otherwise paint over a pressed span.
        mMessage.setHighlightColor(Color.TRANSPARENT);
        mMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    void setTitleSize(int titleSize) {
        mTitle.setTextSize(titleSize);
    }

    @Override
    public void setTitleColor(int title) {
        // Expects a colour resource id, not a colour value, and resolves it through the dialog's
        // context.
        mTitle.setTextColor(mContext.getResources().getColor(title));
    }

    void setTitleGravity(int gravity) {
        mTitle.setGravity(gravity);
    }
}
