package com.huawei.hwmcommonui.ui.view.activity;

/**
 * 沉浸式状态栏
 */
public interface ImmersionBarAction {
    /**
     * 设置状态栏字体颜色可见模式,设置状态栏字体颜色为深色字体
     * @param darkMode 是否深色字体
     */
    void setFontDark(boolean darkMode);

    /**
     * 设置状态栏可见性
     * @param isVisible 是否可见
     */
    void setStatusBarVisible(boolean isVisible);
}
