/*
 * Collects popup settings, an item list and/or a list of view groups, and click callbacks, then
 * creates a BasePopupWindow and shows it. Each show method calls buildPopupWindow first. That
 * method copies the builder's layout fields into the held PopupWindowStyle and constructs a new
 * window, replacing the reference in mPopupWindow. isShow and dismissPop act only on the most
 * recently built window. setRightMark replaces mStyle, so a style given earlier through setmStyle
 * is discarded. setItemGroup reads itemList, so setItemList must come first.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import java.util.List;

public class PopupWindowBuilder {

    private Context mContext;
    private List<PopWindowItem> itemList;
    private List<ViewGroup> viewList;
    private BasePopupWindow mPopupWindow;
    private boolean isOutsideCancel = true;
    private PopupWindowItemCallBack popupWindowItemCallBack;
    private PopupWindowViewCallBack popupWindowViewCallBack;
    /**
     * Light default style. setRightMark or setmStyle replace it, and buildPopupWindow writes the
     * builder's layout fields into whichever instance is held.
     */
    private PopupWindowStyle mStyle = new PopupWindowStyle(true);

    private boolean isDismissOnItemClick = true;
    /**
     * 是否点击背景dismiss
     */
    private boolean isDismissOnBackgroundClick = true;

    private boolean isLargeTitle = false;
    private boolean hasTrangle = true;//是否添加尖指角
    private boolean hasHeadLayout = false;
    private boolean hasRootLayout = false;

    private String headStr;

    private int mHeight = LayoutParams.WRAP_CONTENT;
    private int mWidth = LayoutParams.WRAP_CONTENT;
    /**
     * Empty means the style keeps whatever trangle position it already holds.
     */
    private String tranglePosition = "";
    private int mGravity = Gravity.CENTER;
    private boolean isItemHasPadding = false;
    private boolean isOutsideDark;
    /**
     * 0 means the offset is not passed to the window.
     */
    private int xLandOff = 0;
    private int xPortOff = 0;

    /**
     * For each group, records the index of the last item whose id is in that group's list, then
     * marks the item right after it as starting a new group. An id in both lists counts only for
     * group one. Example: ids [1,2,3,4], groupIdOne [1,2], groupIdTwo [3] gives indices 1 and 2,
     * so the items with ids 3 and 4 are marked. A group with no members, or whose last member is
     * the final item, marks nothing.
     */
    public PopupWindowBuilder setItemGroup(List<Integer> groupIdOne, List<Integer> groupIdTwo) {
        int groupOneIndex = -1;
        int groupTwoIndex = -1;
        for(int i = 0; i < itemList.size(); i++) {
            if(groupIdOne.contains(itemList.get(i).getId())) {
                groupOneIndex = i;
                continue;
            }
            if(groupIdTwo.contains(itemList.get(i).getId())) {
                groupTwoIndex = i;
                continue;
            }
        }

        // Marks are only set, never cleared, so calling again keeps earlier marks.
        if(groupOneIndex > -1 && groupOneIndex < itemList.size() - 1) {
            itemList.get(groupOneIndex + 1).setNewGroup(true);
        }
        if(groupTwoIndex > -1 && groupTwoIndex < itemList.size() - 1) {
            itemList.get(groupTwoIndex + 1).setNewGroup(true);
        }
        return this;
    }

    public PopupWindowBuilder setXLandOff(int xLandOff) {
        this.xLandOff = xLandOff;
        return this;
    }

    public PopupWindowBuilder setXPortOff(int xPortOff) {
        this.xPortOff = xPortOff;
        return this;
    }

    /**
     * Builds a new light-style instance, so anything passed to setmStyle before is lost; call
     * setmStyle afterwards to override.
     */
    public PopupWindowBuilder setRightMark(boolean isRightMark) {
        mStyle = new PopupWindowStyle(true, isRightMark);
        return this;
    }

    public PopupWindowBuilder(Context context) {
        mContext = context;
    }

    public PopupWindowBuilder setmContext(Context mContext) {
        this.mContext = mContext;
        return this;
    }

    public PopupWindowBuilder setItemList(List<PopWindowItem> itemList) {
        this.itemList = itemList;
        return this;
    }

    public PopupWindowBuilder setViewList(List<ViewGroup> viewList) {
        this.viewList = viewList;
        return this;
    }

    public PopupWindowBuilder setmStyle(PopupWindowStyle mStyle) {
        this.mStyle = mStyle;
        return this;
    }

    public PopupWindowBuilder setDismissOnItemClick(boolean dismissOnItemClick) {
        isDismissOnItemClick = dismissOnItemClick;
        return this;
    }

    public PopupWindowBuilder setDismissOnBackgroundClick(boolean isDismissOnBackgroundClick) {
        this.isDismissOnBackgroundClick = isDismissOnBackgroundClick;
        return this;
    }

    public PopupWindowBuilder setHeadStr(String headStr) {
        this.headStr = headStr;
        return this;
    }

    public PopupWindowBuilder setLargeTitle(boolean largeTitle) {
        isLargeTitle = largeTitle;
        return this;
    }

    public PopupWindowBuilder setOutsideCancel(boolean outsideCancel) {
        isOutsideCancel = outsideCancel;
        return this;
    }

    public PopupWindowBuilder setPopupWindowItemCallBack(PopupWindowItemCallBack popupWindowItemCallBack) {
        this.popupWindowItemCallBack = popupWindowItemCallBack;
        return this;
    }

    public PopupWindowBuilder setPopupWindowViewCallBack(PopupWindowViewCallBack popupWindowViewCallBack) {
        this.popupWindowViewCallBack = popupWindowViewCallBack;
        return this;
    }

    public PopupWindowBuilder setHasTrangle(boolean hasTrangle){
        this.hasTrangle = hasTrangle;
        return this;
    }

    public PopupWindowBuilder setTranglePosition(String tranglePosition){
        this.tranglePosition = tranglePosition;
        return this;
    }

    public PopupWindowBuilder setHasHeadLayout(boolean hasHeadLayout) {
        this.hasHeadLayout = hasHeadLayout;
        return this;
    }

    public PopupWindowBuilder setHasRootLayout(boolean hasRootLayout) {
        this.hasRootLayout = hasRootLayout;
        return this;
    }

    public PopupWindowBuilder setOutsideDark(boolean outsideDark) {
        isOutsideDark = outsideDark;
        return this;
    }

    public PopupWindowBuilder setmHeight(int mHeight) {
        this.mHeight = mHeight;
        return this;
    }

    public PopupWindowBuilder setmWidth(int mWidth) {
        this.mWidth = mWidth;
        return this;
    }

    public PopupWindowBuilder setmGravity(int mGravity){
        this.mGravity = mGravity;
        return this;
    }

    public PopupWindowBuilder setItemHasPadding(boolean isPadding) {
        isItemHasPadding = isPadding;
        return this;
    }

    /**
     * Builds a new window on every call, then shows it with popup4JS.
     */
    public void jsPopup(View anchor, int gravity, int x, int y) {
        buildPopupWindow();
        if(mPopupWindow != null) {
            mPopupWindow.popup4JS(anchor, gravity, x, y);
        }
    }

    public void showAsDropDown(View view) {
        buildPopupWindow();
        if(mPopupWindow != null) {
            mPopupWindow.showAsDropDown(view);
        }
    }

    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        buildPopupWindow();
        if(mPopupWindow != null) {
            mPopupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
        }
    }

    /**
     * False before any show call has built a window.
     */
    public boolean isShow() {
        if(mPopupWindow != null) {
            return mPopupWindow.isShowing();
        }
        return false;
    }

    /**
     * Does nothing when no window has been built yet.
     */
    public PopupWindowBuilder dismissPop() {
        if(mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        return this;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        buildPopupWindow();
        if(mPopupWindow != null) {
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    /**
     * Settings go into mStyle before the window is constructed because the window receives the
     * style in its constructor; properties set afterwards go to the window itself.
     */
    private void buildPopupWindow() {
        mStyle.setHasRootLayout(hasRootLayout);
        mStyle.setHasHeadLayout(hasHeadLayout);
        mStyle.setHasTrangle(hasTrangle);
        mStyle.setmHeight(mHeight);
        mStyle.setmWidth(mWidth);
        mStyle.setmGravity(mGravity);
        mStyle.setItemHasPadding(isItemHasPadding);
        // Only a non-empty position overrides the style's own, so a position set on a style passed
        // to setmStyle survives when the builder's is empty.
        if (!TextUtils.isEmpty(tranglePosition)){
            mStyle.setTranglePosition(tranglePosition);
        }
        mStyle.setOutsideDark(isOutsideDark);
        mPopupWindow = new BasePopupWindow(mContext, itemList, viewList, mStyle);
        // Clipping is off exactly when outside-dark is on, and the content view is then also given
        // the fullscreen layout flag below. Both checks read the style flag just copied from
        // isOutsideDark.
        if (mStyle.isOutsideDark()){
            mPopupWindow.setClippingEnabled(false);
        }else {
            mPopupWindow.setClippingEnabled(true);
        }
        // A null or empty headStr sets no title; isLargeTitle picks which title setter receives
        // it.
        if (!TextUtils.isEmpty(headStr)) {
            if (isLargeTitle) {
                mPopupWindow.setLargeTitleTxt(headStr);
            } else {
                mPopupWindow.setTitleTxt(headStr);
            }
        }
        mPopupWindow.setOutsideTouchable(isOutsideCancel);
        // Always focusable; no builder setting changes this.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setDismissOnBackgroundClick(isDismissOnBackgroundClick);
        if (mStyle.isOutsideDark()){
            mPopupWindow.getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        mPopupWindow.setDismissOnItemClick(isDismissOnItemClick);
        // Callbacks and nonzero offsets are passed only when set, so otherwise the window keeps
        // its own values.
        if (popupWindowItemCallBack != null) {
            mPopupWindow.setItemCallBack(popupWindowItemCallBack);
        }
        if (popupWindowViewCallBack != null) {
            mPopupWindow.setViewCallBack(popupWindowViewCallBack);
        }
        if (xLandOff != 0){
            mPopupWindow.setXLandOff(xLandOff);
        }
        if (xPortOff != 0){
            mPopupWindow.setXPortOff(xPortOff);
        }
    }

}
