/*
 * Hook that builds the meeting title bar popup by adding or removing views through the IMenuAction
 * it receives.
 */
package com.huawei.hwmconf.presentation.dependency.inmeeting;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

@OpenSdkClass(name = "IConfTitleBarPopwindowHandle")
public interface IConfTitleBarPopwindowHandle {

    /**
     * 构建会议标题栏弹窗菜单
     */
    void buildConfTitleBarPopwindow(IMenuAction iAction);
}
