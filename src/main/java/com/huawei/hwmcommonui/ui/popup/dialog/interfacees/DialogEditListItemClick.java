package com.huawei.hwmcommonui.ui.popup.dialog.interfacees;

/**
 * (Dialog item click Interface)
 */

public interface DialogEditListItemClick {

    /**
     * onClearClicked Interface
     *
     * @param clearString Input String
     */
    void onClearClicked(String clearString);
}
