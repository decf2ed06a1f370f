/*
 * Hook an SDK user implements to supply the items of the leave-meeting popup window as a list of
 * IConfMenu entries.
 */
package com.huawei.hwmconf.presentation.dependency.inmeeting;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

import java.util.List;

@OpenSdkClass(name = "IConfLeaveConfPopwindowHandle")
public interface IConfLeaveConfPopwindowHandle {

    /**
     * 构建离开会议菜单项
     */
    List<IConfMenu> buildLeaveConfPopwindow();
}
