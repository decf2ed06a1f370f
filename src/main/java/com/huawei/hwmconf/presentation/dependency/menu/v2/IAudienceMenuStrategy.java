/*
 * Contract for supplying the menu items built for an audience entry.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;

import java.util.List;

public interface IAudienceMenuStrategy {
    List<IConfMenu> buildAudienceItemMenuItems();
}
