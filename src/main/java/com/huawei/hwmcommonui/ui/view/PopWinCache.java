/*
 * Process-wide registry of popups that can all be closed together. add keeps one entry per
 * distinct object by equals; close dismisses the showing PictureBasePopupWindow entries, reports
 * whether any was showing, and empties the list, dropping entries of other types without closing
 * them.
 */
package com.huawei.hwmcommonui.ui.view;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PictureBasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹框缓存
 */
public class PopWinCache {
    private final List<Object> dialogs = new ArrayList<>();

    private static PopWinCache ins;

    public static synchronized PopWinCache getIns() {
        if (ins == null) {
            ins = new PopWinCache();
        }
        return ins;
    }

    public void add(Object object) {
        synchronized (dialogs) {
            if (!dialogs.contains(object)) {
                dialogs.add(object);
            }
        }
    }

    public boolean close() {
        boolean isPopWinOpen = false;
        // Locking the list makes add and close exclusive, so no entry can be added mid-loop and
        // then lost to clear.
        synchronized (dialogs) {
            for (Object object : dialogs) {
                if (object instanceof PictureBasePopupWindow) {
                    PictureBasePopupWindow dialog = (PictureBasePopupWindow) object;
                    if (dialog.isShowing()) {
                        isPopWinOpen = true;
                        dialog.dismiss();
                    }
                }
            }
            dialogs.clear();
        }
        return isPopWinOpen;
    }
}
