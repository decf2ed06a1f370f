/*
 * Contract for the participant screen's menus: one method each for toolbar buttons, the toolbar's
 * More entries, a participant item's menu and that item's More menu.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

import java.util.List;

@OpenSdkClass(name = "IParticipantMenuStrategy")
public interface IParticipantMenuStrategy {
    List<IConfMenu> buildParticipantToolbarMenuItems();

    List<IConfMenu> buildParticipantToolbarMoreMenuItems();

    List<IConfMenu> buildParticipantItemMenuItems();

    List<IConfMenu> buildParticipantMoreMenuItems();
}
