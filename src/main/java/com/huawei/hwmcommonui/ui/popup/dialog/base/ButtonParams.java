/*
 * Holds the label, text color and click callback for one dialog button, with a callback interface
 * that receives the dialog, the Button view that was clicked and an int argument.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.base;

import android.app.Dialog;
import android.widget.Button;

/**
 * desc   : 基础dialog的button的一些参数merge,比如点击事件，title显示，文字颜色等
 */

public class ButtonParams {
    private String text;//button文字内容
    /**
     * -1 is the color stored when none is given; the two-argument constructor passes it as well.
     */
    private int textColor = -1;//文字颜色
    private OnDialogButtonClick listener;//button的点击事件

    /**
     * button按钮点击回调
     */
    public interface OnDialogButtonClick {

        /**
         *
         * @param dialog 当前dialog
         * @param dialogButton 被点击的按钮
         * @param which 按钮参数
         */
        void onClick(Dialog dialog, Button dialogButton, int which);
    }

    public ButtonParams(String text, OnDialogButtonClick listener) {
        this(text, -1, listener);
    }

    public ButtonParams(String text, int textColor, OnDialogButtonClick listener) {
        this.text = text;
        this.textColor = textColor;
        this.listener = listener;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns whatever listener was passed in, which can be null, so callers must check before
     * invoking it.
     */
    public OnDialogButtonClick getListener() {
        return listener;
    }

    public void setListener(OnDialogButtonClick listener) {
        this.listener = listener;
    }
}
