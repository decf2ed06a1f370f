/*
 * Light and dark item backgrounds, each pairing a numeric type code with a drawable for a middle
 * or top item; PopupWindowStyle picks the pair for its scheme.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

import com.mapp.hccommonui.R;

public enum PopupWindowItemStyle {
    lightItem(0, R.drawable.hwmconf_popwindow_bg_light_item_mid),

    lightTopItem(1, R.drawable.hwmconf_popwindow_bg_light_item_top),

    darkItem(2, R.drawable.hwmconf_popwindow_bg_dark_item_mid),
    darkTopItem(3, R.drawable.hwmconf_popwindow_bg_dark_item_top);

    private int mType;

    private int itemBgRes;

    public int getmType() {
        return mType;
    }
    public int getItemBgRes(){
        return itemBgRes;
    }
    PopupWindowItemStyle(int type, int bgRes) {
        this.mType = type;
        itemBgRes = bgRes;
    }
}
