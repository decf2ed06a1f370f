package com.huawei.hwmconf.presentation.interactor;

import android.content.Intent;

/**
 * Screen-share control for the meeting screen; listeners are added and removed in pairs.
 */
public interface ShareHelper {
    /**
     * 加监听
     */
    void addListener();

    /**
     * 取消监听
     */
    void removeListener();

    /**
     * 销毁资源
     */
    void destroy();

    /**
     * 点击按钮
     */
    void onClickShare();

    /**
     * 开始共享屏幕
     *
     * @param intent intent
     */
    void startShareScreen(Intent intent);
}
