/*
 * Contract for the conference toolbar's three lists (main buttons, More entries, settings tree),
 * which CustomConfAudioToolbarHandle implements for audio conferences.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

import java.util.List;

@OpenSdkClass(name = "IToolbarMenuStrategy")
public interface IToolbarMenuStrategy {

    List<IConfMenu> buildMenuItems();

    List<IConfMenu> buildMoreMenuItems();

    List<IConfMenu> buildSettingMenuItems();
}
