package com.huawei.hwmcommonui.ui.popup.dialog.recur;

import android.content.Context;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;

/**
 * Text with corner dialog builder
 *
 */
public class TextWithBadgeDialogBuilder {
    private TextWithBadgeDialog mDialog;

    /**
     * textWithCorner dialog builder title, confTime, plusDay
     *
     * @param context context
     * @param title title
     * @param message message
     * @param message2 message2
     */
    public TextWithBadgeDialogBuilder(Context context, String title, String message, String message2) {
        // The dialog is built at once, so title and messages are fixed here and the setters below
        // only change behaviour.
        mDialog = new TextWithBadgeDialog(context, title, message, message2);
    }

    public TextWithBadgeDialogBuilder setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public TextWithBadgeDialogBuilder setCanceledOnTouchOutside(boolean cancelable) {
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * add action
     *
     * @param text text
     * @param style style
     * @param callback onDialogButtonClick
     * @return TextWithBadgeDialogBuilder
     */
    public TextWithBadgeDialogBuilder addAction(String text, int style,
            ButtonParams.OnDialogButtonClick callback) {
        // The -1 argument is passed on to the base addAction unchanged; every action added here
        // uses it.
        mDialog.addAction(text, style, -1, callback);
        return this;
    }

    /**
     * Returns the dialog so the caller can keep it and dismiss it later.
     */
    public TextWithBadgeDialog show() {
        if (mDialog != null) {
            mDialog.show();
        }
        return mDialog;
    }

    /**
     * dialog dismiss
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
