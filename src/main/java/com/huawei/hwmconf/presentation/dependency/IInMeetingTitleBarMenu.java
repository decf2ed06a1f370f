/*
 * Supplies extra views to add on the right side of the in-meeting title bar.
 */
package com.huawei.hwmconf.presentation.dependency;

import android.content.Context;
import android.view.View;

import java.util.List;

public interface IInMeetingTitleBarMenu {
    /**
     * 标题栏右侧新增扩展菜单
     * @return  扩展菜单列表
     */
    List<View> getOtherExtMenu(Context context);


}
