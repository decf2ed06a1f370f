/*
 * Describes a menu entry that holds an id, a title resource and a route string; it has no icon.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2.type;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;

/**
 * ARouter菜单项 <br/>
 */
public class RouterMenu implements IConfMenu {
    int id;
    int titleRes;
    String route;

    public RouterMenu(int id, int titleRes, String route) {
        this.id = id;
        this.titleRes = titleRes;
        this.route = route;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getImage() {
        return 0;
    }

    @Override
    public int getTextRes() {
        return titleRes;
    }

    /**
     * Both checked and unchecked text return 0 because this entry has no two-state label; only
     * getTextRes gives its title.
     */
    @Override
    public int getUnCheckedText() {
        return 0;
    }

    @Override
    public int getCheckedText() {
        return 0;
    }

    public String getRoute() {
        return route;
    }
}
