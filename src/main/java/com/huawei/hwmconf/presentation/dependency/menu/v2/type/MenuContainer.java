/*
 * Describes a menu entry that groups child menus under one title and has no icon of its own. It
 * carries only an id, a title resource and the child list, which the handle uses to open the next
 * level.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2.type;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;

import java.util.List;

/**
 * 容器，作用类似于分类 <br/>
 * 例如：工具条更多菜单下层菜单 <br/>
 * PS: 容器本身不提供点击，点中后，由Handle打开子级菜单
 */
public class MenuContainer implements IConfMenu {
    int id;
    int titleRes;
    List<IConfMenu> childMenus;

    public MenuContainer(int id, int titleRes, List<IConfMenu> childMenus) {
        this.id = id;
        this.titleRes = titleRes;
        // The list is stored by reference, not copied, so later changes made by the caller show up
        // here.
        this.childMenus = childMenus;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public List<IConfMenu> getChildMenus() {
        return childMenus;
    }

    public void setChildMenus(List<IConfMenu> childMenus) {
        this.childMenus = childMenus;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getImage() {
        return 0;
    }

    /**
     * All three text getters return the same title, so the label does not change with checked
     * state.
     */
    @Override
    public int getTextRes() {
        return titleRes;
    }

    @Override
    public int getUnCheckedText() {
        return titleRes;
    }

    @Override
    public int getCheckedText() {
        return titleRes;
    }
}
