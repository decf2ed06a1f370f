/*
 * Creates the conflict dialog in its constructor and forwards each chained setter to that one
 * instance. show displays it and returns it, so the caller can keep a handle to it.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.vmrdialog;

import android.content.Context;

import com.huawei.hwmcommonui.ui.popup.dialog.base.ButtonParams;

public class VmrConflictDialogBuilder {
    private VmrConflictDialog mVmrConflictDialog;

    public VmrConflictDialogBuilder(Context context) {
        // The dialog and its views exist from here, so the setters work before or after show.
        this.mVmrConflictDialog = new VmrConflictDialog(context);
    }

    public VmrConflictDialogBuilder setConfTheme(String conTheme) {
        this.mVmrConflictDialog.setConfTheme(conTheme);
        return this;
    }

    public VmrConflictDialogBuilder setConfId(String conId) {
        this.mVmrConflictDialog.setConfId(conId);
        return this;
    }

    public VmrConflictDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.mVmrConflictDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * Passing null makes the cancel button simply dismiss the dialog.
     */
    public VmrConflictDialogBuilder setCancelButtonParams(ButtonParams.OnDialogButtonClick onDialogButtonClick) {
        this.mVmrConflictDialog.setCancelButtonParams(onDialogButtonClick);
        return this;
    }

    public VmrConflictDialogBuilder setConfirmButtonParams(ButtonParams.OnDialogButtonClick onDialogButtonClick) {
        this.mVmrConflictDialog.setConfirmButtonParams(onDialogButtonClick);
        return this;
    }

    /**
     * The same instance is returned on every call, and calling show again reuses it.
     */
    public VmrConflictDialog show() {
        if (this.mVmrConflictDialog != null) {
            this.mVmrConflictDialog.show();
        }
        return this.mVmrConflictDialog;
    }

    /**
     * This dismisses the dialog created in the constructor, whether or not show was called.
     */
    public void dismiss() {
        if (this.mVmrConflictDialog != null) {
            this.mVmrConflictDialog.dismiss();
        }
    }
}
