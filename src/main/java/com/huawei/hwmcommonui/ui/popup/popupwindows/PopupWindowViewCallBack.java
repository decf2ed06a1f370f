/*
 * Callback receiving a clicked view's name and its position.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

public interface PopupWindowViewCallBack {
    void onItemClicked(String viewName, int position);
}
