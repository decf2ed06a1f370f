/*
 * Runs the two-step privacy consent flow. show opens a PrivacyDialog with reject and agree
 * buttons. The reject button goes through PrivacyDialogRejectCallback, which calls back into
 * showPrivacyReConfirmDialog to open a second dialog with exit and agree buttons. Both dialogs
 * share the stored URLs and the agree callback. The disagree callback is attached only to the
 * second dialog, so rejecting the first always leads to the reconfirmation.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.cloudlink.permission.R;
import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;
import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;

/**
 * 弹框辅助类，用于创建隐私声明首次弹框和隐私声明二次确认弹框
 */
public class PrivacyDialogHelper {

    /**
     * Also used by PrivacyDialogRejectCallback for its log line.
     */
    static final String TAG = PrivacyDialogHelper.class.getSimpleName();

    private String serviceUrl = "";

    private String privacyUrl = "";

    private Activity mContext;

    private ButtonParams.OnDialogButtonClick disagreeCallback;

    private ButtonParams.OnDialogButtonClick agreeCallback;

    @SuppressWarnings("JavadocMethod")
    public PrivacyDialogHelper(Activity context, String serviceUrl, String privacyUrl,
        ButtonParams.OnDialogButtonClick disagreeCallback, ButtonParams.OnDialogButtonClick agreeCallback) {
        mContext = context;
        this.serviceUrl = serviceUrl;
        this.privacyUrl = privacyUrl;
        this.disagreeCallback = disagreeCallback;
        this.agreeCallback = agreeCallback;
    }

    /**
     * 弹框展示
     *
     * @param isFirstSign 是否是首次签署
     */
    public void show(boolean isFirstSign) {
        // All five inputs must be present; if the activity or a callback is null, or either URL is
        // null or empty, it logs and shows nothing.
        if (mContext == null
            || TextUtils.isEmpty(serviceUrl)
            || TextUtils.isEmpty(privacyUrl)
            || disagreeCallback == null
            || agreeCallback == null) {
            HCLog.i(TAG, "param is null");
            return;
        }
        // The reject button routes through PrivacyDialogRejectCallback rather than
        // disagreeCallback; -1 is the same default style value that the builder's shorter
        // addAction overloads pass.
        PrivacyDialogBuilder builder = new PrivacyDialogBuilder(mContext, isFirstSign, serviceUrl, privacyUrl)
            .addAction(Utils.getResContext().getString(R.string.hwmconf_launcher_refuse),
                com.mapp.hccommonui.R.style.hwmconf_ClBtnTransBgGrayTxt, com.mapp.hccommonui.R.id.hwmconf_privacyalert_reject,
                new PrivacyDialogRejectCallback(this))
            .addAction(Utils.getResContext().getString(R.string.hwmconf_launcher_agree), -1,
                com.mapp.hccommonui.R.id.hwmconf_privacyalert_agree, agreeCallback);
        builder.show();
    }

    final void showPrivacyReConfirmDialog() {
        // Reached only through PrivacyDialogRejectCallback; it does not recheck the inputs and
        // relies on show having done so.
        PrivacyReConfirmDialogBuilder builder = new PrivacyReConfirmDialogBuilder(mContext, serviceUrl, privacyUrl)
            .addAction(Utils.getResContext().getString(R.string.hwmconf_dialog_exit), com.mapp.hccommonui.R.style.hwmconf_ClBtnTransBgGrayTxt, disagreeCallback)
            .addAction(Utils.getResContext().getString(R.string.hwmconf_launcher_agree), agreeCallback);
        builder.show();
    }

}
