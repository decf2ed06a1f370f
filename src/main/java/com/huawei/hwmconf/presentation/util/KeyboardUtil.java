/*
 * Static helper that tells a caller whether a touch fell outside an input box, so the soft
 * keyboard can be hidden.
 */
package com.huawei.hwmconf.presentation.util;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 软键盘工具
 */
public class KeyboardUtil {
    private KeyboardUtil() {
    }

    /**
     * 点击位置不在当前获得焦点的输入框内时, 应收起软键盘
     */
    public static boolean isShouldHideKeyboard(View view, MotionEvent event) {
        // A view that is not an EditText, or a null event, never asks for the keyboard to be
        // hidden.
        if (!(view instanceof EditText) || event == null) {
            return false;
        }
        int[] location = {0, 0};
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        // The comparisons are strict, so a touch exactly on an edge counts as outside.
        return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
    }
}
