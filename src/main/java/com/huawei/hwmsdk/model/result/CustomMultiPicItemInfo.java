/*
 * Describes one picture inside a multi-picture layout: its index, left, top, width and height, a
 * sharing flag and a user id. Each field has a chaining setter and a plain getter.
 */
package com.huawei.hwmsdk.model.result;

public class CustomMultiPicItemInfo {
    private int picIndex;
    /**
     * Position and size are stored without range checks, so nothing here keeps a picture inside
     * the parent layout's totalWidth and totalHeight; a picture at left 1200 with width 200 in a
     * 1280-wide layout is accepted.
     */
    private int left;
    private int top;
    private int width;
    private int height;
    private boolean isSharing;
    private int userId;

    public CustomMultiPicItemInfo setPicIndex(int picIndex) {
        this.picIndex = picIndex;
        return this;
    }

    public int getPicIndex() {
        return picIndex;
    }

    public CustomMultiPicItemInfo setLeft(int left) {
        this.left = left;
        return this;
    }

    public int getLeft() {
        return left;
    }

    public CustomMultiPicItemInfo setTop(int top) {
        this.top = top;
        return this;
    }

    public int getTop() {
        return top;
    }

    public CustomMultiPicItemInfo setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public CustomMultiPicItemInfo setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public CustomMultiPicItemInfo setIsSharing(boolean isSharing) {
        this.isSharing = isSharing;
        return this;
    }

    public boolean getIsSharing() {
        return isSharing;
    }

    public CustomMultiPicItemInfo setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public int getUserId() {
        return userId;
    }
}
