/*
 * Builds a new list of new menu instances on every call, in the order SetPaneListMenu, RenameMenu,
 * RemoveMenu. No item is shared between calls, so a caller can change the returned list freely.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2.buildin.audience;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RemoveMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.RenameMenu;
import com.huawei.hwmconf.presentation.dependency.menu.buildin.participant.item.SetPaneListMenu;
import com.huawei.hwmconf.presentation.dependency.menu.v2.IAudienceMenuStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Built-in menu of a webinar audience member: make panelist, rename, remove.
 */
public class AudienceMenuStrategy implements IAudienceMenuStrategy {
    @Override
    public List<IConfMenu> buildAudienceItemMenuItems() {
        List<IConfMenu> list = new ArrayList<>();
        list.add(new SetPaneListMenu());
        list.add(new RenameMenu());
        list.add(new RemoveMenu());
        return list;
    }
}
