/*
 * Supplies a header's title string resource and whether its arrow, admit button and more button
 * are shown.
 */
package com.huawei.hwmconf.presentation.model;

public interface IAttendeeHeaderModel {
    int getTitleStringResourceId();

    boolean isShowArrowImage();

    boolean isShowAdmitButton();

    boolean isShowMoreButton();
}
