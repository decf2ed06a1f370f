/*
 * Thin builder that creates a Dialpad for the given activity at construction and forwards show and
 * hide calls to it, with showKeyboard returning the builder for chaining.
 */
package com.huawei.hwmcommonui.ui.popup.dialpad;

import android.app.Activity;

/**
 * 拨号盘建造类
 */
public class DialPadBuilder {
    private Dialpad dialpad;

    /**
     * 构造方法
     *
     * @param activity  当前activity
     */
    public DialPadBuilder(Activity activity) {
        dialpad = new Dialpad(activity);
    }

    /**
     * 显示拨号盘
     *
     * @return this
     */
    public DialPadBuilder showKeyboard() {
        dialpad.showKeyboard();
        return this;
    }

    /**
     * 关闭当前键盘
     */
    public void hideKeyboard() {
        dialpad.hideKeyboard();
    }
}
