/*
 * Holds the resource ids and layout flags a popup uses: item layout, title background, item
 * background styles, outer backgrounds with and without the trangle, size, gravity and layout
 * switches. The constructor chooses the resource set once. The right-mark flag selects the
 * right-mark item layout and keeps the light resources. Otherwise defaultStyle false switches to
 * the dark layout and dark backgrounds. backgroundRes is the same in both schemes.
 * PopupWindowBuilder writes its layout settings into an instance before passing it to the window.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import com.mapp.hccommonui.R;

public class PopupWindowStyle {
    private boolean isDefaultStyle = true;
    /**
     * Light defaults; the constructor may replace them with dark ones.
     */
    private int itemRes = R.layout.hwmconf_popupwindow_item_default;
    private int titleBgRes = R.drawable.hwmconf_popwindow_light_titlebg;
    private PopupWindowItemStyle popupWindowItemStyle = PopupWindowItemStyle.lightItem;
    private PopupWindowItemStyle popupWindowItemStyleTop = PopupWindowItemStyle.lightTopItem;
    private int backgroundRes = R.drawable.hwmconf_popupwindow_out_shadow_bg;
    private int backgroundResWithTrangleTop = R.drawable.hwmconf_popupwindow_out_shadow_with_trangle_bg_top;
    private int backgroundResWithTrangleBottom = R.drawable.hwmconf_popupwindow_out_shadow_with_trangle_bg_bottom;

    private boolean hasTrangle = true;//是否添加尖指角
    private boolean hasHeadLayout = false;
    private boolean hasRootLayout = false;
    private boolean isItemHasPadding = false;

    private int mHeight = LayoutParams.WRAP_CONTENT;
    private boolean isRightMark = false;
    private int mWidth = LayoutParams.WRAP_CONTENT;
    /**
     * Null until set; PopupWindowBuilder sets it only from a non-empty string.
     */
    private String tranglePosition;
    private boolean isOutsideDark;
    private int mGravity = Gravity.CENTER;

    /**
     * Same as the two-argument form with no right mark.
     */
    public PopupWindowStyle(boolean defaultStyle) {
        this(defaultStyle, false);
    }

    /**
     * Example: (false, true) keeps every light resource and swaps only the item layout, so
     * isDefaultStyle is false while the resources are light; (false, false) gives the full dark
     * set.
     */
    public PopupWindowStyle(boolean defaultStyle, boolean isRightMark) {
        isDefaultStyle = defaultStyle;
        this.isRightMark = isRightMark;
        if(isRightMark) {
            itemRes = R.layout.hwmconf_popupwindow_item_default_right;
        } else {
            if(!defaultStyle) {
                itemRes = R.layout.hwmconf_popupwindow_item_dark;
                popupWindowItemStyle = PopupWindowItemStyle.darkItem;
                popupWindowItemStyleTop = PopupWindowItemStyle.darkTopItem;
                titleBgRes = R.drawable.hwmconf_popwindow_dark_titlebg;
                backgroundResWithTrangleTop = R.drawable.hwmconf_popupwindow_out_shadow_with_trangle_bg_top_dark;
                backgroundResWithTrangleBottom = R.drawable.hwmconf_popupwindow_out_shadow_with_trangle_bg_bottom_dark;
            }
        }
    }

    /**
     * Reports only the constructor argument, not which resources are in use.
     */
    public boolean isDefaultStyle() {
        return isDefaultStyle;
    }

    public int getItemRes() {
        return itemRes;
    }

    public void setItemRes(int itemRes) {
        this.itemRes = itemRes;
    }

    public int getTitleBgRes() {
        return titleBgRes;
    }

    public int getmWidth() {
        return mWidth;
    }

    public void setmWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getmHeight() {
        return mHeight;
    }

    public void setmHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public boolean isHasTrangle() {
        return hasTrangle;
    }

    public void setHasTrangle(boolean hasTrangle) {
        this.hasTrangle = hasTrangle;
    }

    public String getTranglePosition() {
        return tranglePosition;
    }

    public void setTranglePosition(String tranglePosition) {
        this.tranglePosition = tranglePosition;
    }

    public boolean isHasHeadLayout() {
        return hasHeadLayout;
    }

    public void setHasHeadLayout(boolean hasHeadLayout) {
        this.hasHeadLayout = hasHeadLayout;
    }

    public boolean isHasRootLayout() {
        return hasRootLayout;
    }

    public void setHasRootLayout(boolean hasRootLayout) {
        this.hasRootLayout = hasRootLayout;
    }

    public boolean isOutsideDark() {
        return isOutsideDark;
    }

    public void setOutsideDark(boolean outsideDark) {
        isOutsideDark = outsideDark;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public int getBackgroundResWithTrangleTop() {
        return backgroundResWithTrangleTop;
    }

    public void setBackgroundResWithTrangleTop(int backgroundResWithTrangleTop) {
        this.backgroundResWithTrangleTop = backgroundResWithTrangleTop;
    }

    public int getBackgroundResWithTrangleBottom() {
        return backgroundResWithTrangleBottom;
    }

    public void setBackgroundResWithTrangleBottom(int backgroundResWithTrangleBottom) {
        this.backgroundResWithTrangleBottom = backgroundResWithTrangleBottom;
    }

    public boolean isItemHasPadding() {
        return isItemHasPadding;
    }

    public void setItemHasPadding(boolean isPadding) {
        this.isItemHasPadding = isPadding;
    }

    public PopupWindowItemStyle getPopupWindowItemStyle() {
        return popupWindowItemStyle;
    }

    public PopupWindowItemStyle getPopupWindowItemStyleTop() {
        return popupWindowItemStyleTop;
    }

    public boolean isRightMark() {
        return isRightMark;
    }

    /**
     * Changes only the flag; itemRes stays as the constructor chose, so setItemRes is needed to
     * change the layout too.
     */
    public void setRightMark(boolean rightMark) {
        isRightMark = rightMark;
    }

    public int getmGravity(){
        return mGravity;
    }

    public void setmGravity(int mGravity){
        this.mGravity = mGravity;
    }
}
