/*
 * Holds one share button's icon resource, label, click listener and optional view id, which
 * SharePopup reads when it builds its rows.
 */
package com.huawei.hwmcommonui.ui.popup.share;

import android.view.View;

public class ShareItem {
    /**
     * 0 means no id was given, so SharePopup leaves the inflated item view's own id in place.
     */
    private int id = 0;
    private int iconRes;
    private String desc;
    private View.OnClickListener listener;

    public ShareItem(int id, int iconRes, String desc, View.OnClickListener listener) {
        this.id = id;
        this.iconRes = iconRes;
        this.desc = desc;
        this.listener = listener;
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public String getDesc() {
        return this.desc;
    }

    public View.OnClickListener getListener() {
        return this.listener;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
