/*
 * Fluent wrapper that creates its PrivacyReConfirmDialog in the constructor and forwards each
 * setting to it, so every call configures the instance that show later displays. The addAction
 * overloads fill a missing style or id with -1 before delegating. show skips displaying when the
 * dialog's Activity is finishing or destroyed but still returns the dialog, so callers always get
 * the instance back.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;

public class PrivacyReConfirmDialogBuilder {
    private PrivacyReConfirmDialog mDialog;

    public PrivacyReConfirmDialogBuilder(Context context, String serviceUrl, String privacyUrl) {
        mDialog = new PrivacyReConfirmDialog(context, serviceUrl, privacyUrl);
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained.
     */
    public void setTitleSize(int titleSize) {
        mDialog.setTitleSize(titleSize);
    }

    public PrivacyReConfirmDialogBuilder setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public PrivacyReConfirmDialogBuilder setCanceledOnTouchOutside(boolean cancelable) {
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public PrivacyReConfirmDialogBuilder setTitlePosition(int gravity) {
        mDialog.setTitleGravity(gravity);
        return this;
    }

    public PrivacyReConfirmDialogBuilder addAction(String text, ButtonParams.OnDialogButtonClick listener) {
        return addAction(text, -1, listener);
    }

    public PrivacyReConfirmDialogBuilder addAction(String text, int buttonStyle, ButtonParams.OnDialogButtonClick listener) {
        return addAction(text, buttonStyle, -1, listener);
    }

    public PrivacyReConfirmDialogBuilder addAction(String text, int buttonStyle, int buttonId,
                                   ButtonParams.OnDialogButtonClick listener) {
        mDialog.addAction(text, buttonStyle, buttonId, listener);
        return this;
    }

    public PrivacyReConfirmDialog show() {
        if (mDialog != null) {
            // The dialog's context is cast to ContextWrapper and unwrapped one level. The
            // lifecycle check below applies only when that base context is an Activity; any other
            // context goes straight to show.
            ContextWrapper contextWrapper = (ContextWrapper) mDialog.getContext();
            Context context = contextWrapper.getBaseContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // Showing a window on a finishing or destroyed Activity fails, so the dialog is
                // returned without being shown.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return mDialog;
                }
            }
            mDialog.show();
        }
        return mDialog;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
