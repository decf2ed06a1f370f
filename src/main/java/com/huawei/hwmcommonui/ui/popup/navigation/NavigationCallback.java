package com.huawei.hwmcommonui.ui.popup.navigation;

/**
 * 导航栏回调监听
 */
public interface NavigationCallback {
    /**
     * 点击返回时回调
     */
    void onBackClick();

    /**
     * 点确定时回调
     */
    void onSureClick();
}
