/*
 * Holds the settings a popup dialog is built from: which sections it has, the touch and mask
 * switches, its size, a message count, a profile item, optional custom title and bottom views with
 * their sizes, title and footer text, and a background resource. PopupLayout sets every field here
 * from its own fields just before it creates a PopupDialog with this object, so any value set
 * directly on it is replaced at that point. The getters and setters store and return values as
 * given, with no checks.
 */
package com.huawei.hwmcommonui.ui.popup.dialog.popuplayout;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

/**
 * 气泡弹窗的配置项
 *
 */
public class PopupDialogStyle {
    /**
     * Defaults to false here, but PopupLayout defaults its own flag to true and copies it in when
     * it builds the dialog, so the false default only holds for a style used on its own.
     */
    private boolean hasHeadLayout = false;

    /**
     * Filled from PopupLayout's hasBottomLayout flag, so in practice it carries the bottom-section
     * switch under this name.
     */
    private boolean hasRootLayout = false;

    private boolean hasTitleLayout = false;

    private boolean hasFootLayout = false;

    /**
     * The only boolean here that starts true, so touch handling stays on unless a caller turns it
     * off.
     */
    private boolean enableTouchEvent = true;

    private boolean showMask = false;

    /**
     * Width and height both default to WRAP_CONTENT, the Android LayoutParams constant; a caller
     * may store an explicit size instead.
     */
    private int mWidth = LayoutParams.WRAP_CONTENT;

    private int mHeight = LayoutParams.WRAP_CONTENT;

    /**
     * Zero until set. PopupLayout also pushes later counts straight to an open dialog, so this
     * copy can lag behind what that dialog shows.
     */
    private int messageNum = 0;

    private PopWindowItem profileItem;

    private View customTitleLayout;

    private View customBottomLayout;

    /**
     * The custom view sizes start at 0 and are only filled from the width and height that
     * PopupLayout receives together with each custom view.
     */
    private int customTitleLayoutWidth;

    private int customTitleLayoutHeight;

    private int customBottomLayoutWidth;

    private int customBottomLayoutHeight;

    /**
     * The text fields start as empty strings, but the build step in PopupLayout overwrites them
     * with its own text fields, which stay null unless a text was set.
     */
    private String footTextStr = "";

    private String titleTextStr = "";

    /**
     * 0 unless set, and PopupLayout's own field also defaults to 0, so a dialog built without a
     * call to setBackgroundRes gets 0 here.
     */
    private int backgroundRes = 0;

    public boolean isHasHeadLayout() {
        return hasHeadLayout;
    }

    public void setHasHeadLayout(boolean hasHeadLayout) {
        this.hasHeadLayout = hasHeadLayout;
    }

    public boolean isHasRootLayout() {
        return hasRootLayout;
    }

    public void setHasRootLayout(boolean mHasRootLayout) {
        this.hasRootLayout = mHasRootLayout;
    }

    public boolean isHasTitleLayout() {
        return hasTitleLayout;
    }

    public void setHasTitleLayout(boolean mHasTitleLayout) {
        this.hasTitleLayout = mHasTitleLayout;
    }

    public String getFootTextStr() {
        return footTextStr;
    }

    public void setFootTextStr(String footTextStr) {
        this.footTextStr = footTextStr;
    }

    public void setTitleTextStr(String mTitleTextStr) {
        this.titleTextStr = mTitleTextStr;
    }

    public String getTitleTextStr() {
        return titleTextStr;
    }

    public boolean isHasFootLayout() {
        return hasFootLayout;
    }

    public void setHasFootLayout(boolean mHasFootLayout) {
        this.hasFootLayout = mHasFootLayout;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public boolean isEnableTouchEvent() {
        return enableTouchEvent;
    }

    public void setEnableTouchEvent(boolean mEnableTouchEvent) {
        this.enableTouchEvent = mEnableTouchEvent;
    }

    public boolean isShowMask() {
        return showMask;
    }

    public void setShowMask(boolean showMask) {
        this.showMask = showMask;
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

    public int getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }

    public PopWindowItem getProfileItem() {
        return profileItem;
    }

    public void setProfileItem(PopWindowItem profileItem) {
        this.profileItem = profileItem;
    }

    public View getCustomTitleLayout() {
        return customTitleLayout;
    }

    public void setCustomTitleLayout(View customTitleLayout) {
        this.customTitleLayout = customTitleLayout;
    }

    public View getCustomBottomLayout() {
        return customBottomLayout;
    }

    public void setCustomBottomLayout(View customBottomLayout) {
        this.customBottomLayout = customBottomLayout;
    }

    public int getCustomTitleLayoutWidth() {
        return customTitleLayoutWidth;
    }

    public void setCustomTitleLayoutWidth(int customTitleLayoutWidth) {
        this.customTitleLayoutWidth = customTitleLayoutWidth;
    }

    public int getCustomTitleLayoutHeight() {
        return customTitleLayoutHeight;
    }

    public void setCustomTitleLayoutHeight(int customTitleLayoutHeight) {
        this.customTitleLayoutHeight = customTitleLayoutHeight;
    }

    public int getCustomBottomLayoutWidth() {
        return customBottomLayoutWidth;
    }

    public void setCustomBottomLayoutWidth(int customBottomLayoutWidth) {
        this.customBottomLayoutWidth = customBottomLayoutWidth;
    }

    public int getCustomBottomLayoutHeight() {
        return customBottomLayoutHeight;
    }

    public void setCustomBottomLayoutHeight(int customBottomLayoutHeight) {
        this.customBottomLayoutHeight = customBottomLayoutHeight;
    }
}
