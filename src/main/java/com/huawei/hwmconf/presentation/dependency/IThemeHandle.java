/*
 * Applies the interface font to a given TextView.
 */
package com.huawei.hwmconf.presentation.dependency;

import android.widget.TextView;

public interface IThemeHandle {

    /**
     * 设置界面字体
     * @param textView textview
     */
    void setThemeFont(TextView textView);
}
