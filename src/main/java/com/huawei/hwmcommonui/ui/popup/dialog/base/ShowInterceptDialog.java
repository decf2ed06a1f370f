/*
 * Extends Dialog so that show() and dismiss() do nothing except log an error when the context
 * behind the dialog is null, or is an Activity that is finishing or destroyed. Both overrides
 * unwrap the dialog's context with getBaseContext to reach that Activity. Other contexts fall
 * through to the normal Dialog behaviour.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import com.huawei.hwmlogger.HCLog;

/**
 * 显示拦截的Dialog
 * 目的：拦截activity已经被关闭后，dialog的再次显示或消除导致的异常情况
 */
public class ShowInterceptDialog extends Dialog {

    private static final String TAG = ShowInterceptDialog.class.getSimpleName();

    public ShowInterceptDialog(Context context) {
        super(context);
    }

    public ShowInterceptDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ShowInterceptDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 展示前判断Activity是否存在
     */
    @Override
    public void show() {
        // Assumes getContext() returns a ContextWrapper; any other Context type would throw
        // ClassCastException here.
        ContextWrapper contextWrapper = (ContextWrapper) getContext();
        Context context = contextWrapper.getBaseContext();
        if (null == context) {
            HCLog.e(TAG, "base context is null while showing.");
            return;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Skipping super.show() here avoids adding a window for an Activity that is going
            // away.
            if (activity.isFinishing() || activity.isDestroyed()) {
                HCLog.e(TAG, "activity not exists while showing. activity:" + activity.getLocalClassName());
                return;
            }
        }
        super.show();
    }

    /**
     * 关闭前判断Activity是否存在
     */
    @Override
    public void dismiss() {
        ContextWrapper contextWrapper = (ContextWrapper) getContext();
        Context context = contextWrapper.getBaseContext();
        if (null == context) {
            HCLog.e(TAG, "base context is null while dismiss.");
            return;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // When this returns, the dialog is not dismissed and isShowing() keeps its previous
            // value.
            if (activity.isFinishing() || activity.isDestroyed()) {
                HCLog.e(TAG, "activity not exists while dismiss. activity:" + activity.getLocalClassName());
                return;
            }
        }
        super.dismiss();
    }
}
