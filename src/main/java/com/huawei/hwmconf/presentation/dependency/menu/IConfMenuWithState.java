/*
 * Extends IConfMenu with per-attendee state: given an AttendeeInfo, an item reports whether it is
 * visible, whether it is checked, and an item type string.
 */
package com.huawei.hwmconf.presentation.dependency.menu;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;
import com.huawei.hwmsdk.model.result.AttendeeInfo;

@OpenSdkClass(name = "IConfMenuWithState")
public interface IConfMenuWithState extends IConfMenu {

    /**
     * 是否可见
     */
    boolean isVisible(AttendeeInfo info);

    /**
     * 是否选中
     */
    boolean isChecked(AttendeeInfo info);

    String getItemType(AttendeeInfo info);
}
