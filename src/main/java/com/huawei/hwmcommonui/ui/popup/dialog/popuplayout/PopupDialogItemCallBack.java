package com.huawei.hwmcommonui.ui.popup.dialog.popuplayout;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

/**
 * (PopupDialog Item Click Callback)
 */

public interface PopupDialogItemCallBack {
    /**
     * ItemClick Function
     *
     * @param popWindowItem      Menu Item
     * @param popWindowItemIndex Menu Item Index
     */
    void onItemClicked(PopWindowItem popWindowItem, int popWindowItemIndex);
}
