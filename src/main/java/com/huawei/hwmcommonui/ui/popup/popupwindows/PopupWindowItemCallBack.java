/*
 * Callback receiving the clicked popup item and its position.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

public interface PopupWindowItemCallBack {
    void onItemClicked(PopWindowItem itemName, int position);
}
