package com.huawei.hwmcommonui.ui.popup.dialog.interfacees;

/**
 * The dialog parameter that needs to be set is transferred to a specific interface.
 */

public interface DialogParamListener {
    /**
     * Set parameters for the dialog
     *
     * @param height Parameters to be set
     */
    void updateDialogParamYByHeight(int height);

    /**
     * Interface for update dialog close status
     *
     * @param dialogCloseStatus Dialog status
     */
    void updateDialogCloseStatus(boolean dialogCloseStatus);
}
