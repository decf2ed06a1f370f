/*
 * Generic pair holding one mode value for a large view and one for a small view. The no-argument
 * constructor leaves both null until the setters run, and the two-argument constructor takes the
 * large view first.
 */
package com.huawei.hwmconf.presentation.model;

public class SubDisplayMode<T> {
    public SubDisplayMode() {
    }

    public SubDisplayMode(T supportLargeView, T supportSmallView) {
        this.largeViewMode = supportLargeView;
        this.smallViewMode = supportSmallView;
    }

    private T largeViewMode;
    private T smallViewMode;

    public T getLargeViewMode() {
        return largeViewMode;
    }

    public void setLargeViewMode(T largeViewMode) {
        this.largeViewMode = largeViewMode;
    }

    public T getSmallViewMode() {
        return smallViewMode;
    }

    public void setSmallViewMode(T smallViewMode) {
        this.smallViewMode = smallViewMode;
    }
}
