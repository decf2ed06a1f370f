/*
 * Trims the text-selection action menu of EditText and WebView popups. Items past a cap set by the
 * caller are dropped, then the first item titled share, in Chinese or English, is removed. The
 * ActionMode is edited in place and returned.
 */
package com.huawei.hwmchat.util;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏蔽光标菜单中的共享方法
 */
public class CustomViewUtils {

    private static final String TAG = CustomViewUtils.class.getSimpleName();

    public CustomViewUtils() {
        HCLog.i(TAG, " CustomViewUtils ");
    }

    /**
     * 处理EditText弹出菜单
     */
    public static ActionMode resolveEditTextActionMode(ActionMode mode) {
        // 只保留四个选项
        return resolveActionMode(mode, 4);
    }

    public static ActionMode resolveWebViewActionMode(ActionMode mode) {
        // 只保留三个选项
        return resolveActionMode(mode, 3);
    }

    private static synchronized ActionMode resolveActionMode(ActionMode mode, int maxSize) {
        try {
            if (mode != null) {
                // 去除多余的menu
                Menu menu = mode.getMenu();
                // Items are copied first because each removal shifts the menu's indices. Example:
                // with six items and a cap of four, the fifth and sixth items in the copy are
                // removed by id.
                List<MenuItem> items = new ArrayList<>();
                for (int i = 0; i < menu.size(); i++) {
                    items.add(menu.getItem(i));
                }
                if (menu.size() > maxSize) {
                    for (int i = maxSize; i < items.size(); i++) {
                        menu.removeItem(items.get(i).getItemId());
                    }
                }
                // 去除分享menu
                for (int i = 0; i < menu.size(); i++) {
                    MenuItem item = menu.getItem(i);
                    String itemTitle = item.getTitle().toString();
                    // The share check runs after the cap, so a share item beyond the cap is
                    // already gone. Only the first match is removed, then the loop stops.
                    if ("分享".equalsIgnoreCase(itemTitle) || "share".equalsIgnoreCase(itemTitle)) {
                        menu.removeItem(item.getItemId());
                        break;
                    }

                }
            }
        } catch (Exception e) {
            // Any failure is logged, and the mode is returned with whatever edits were already
            // made.
            HCLog.e(TAG, "resolveActionMode error " + e.toString());
        }
        return mode;
    }

}
