/*
 * Static helpers that show or hide the on-screen keyboard through InputMethodManager. Each returns
 * without effect on a null argument or a missing service.
 */
package com.huawei.hwmchat.util;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘显示 / 隐藏
 */
public class SoftInputUtil {
    private SoftInputUtil() {
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        // Uses the view's own context to look up the input method service.
        hideSoftInput(view.getContext(), view);
    }

    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token selects the window whose keyboard is hidden. Flags 0 add no extra
            // condition.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // This toggles rather than shows. If the keyboard is already up it can be hidden
            // instead, and HIDE_IMPLICIT_ONLY limits that to a keyboard that was not shown
            // explicitly.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * 让输入框获得焦点并弹出软键盘
     */
    public static void showSoftBoard(Window window, View view) {
        if (window == null || view == null) {
            return;
        }
        // The window mode is set and focus requested first, because showSoftInput acts on the view
        // that has focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
