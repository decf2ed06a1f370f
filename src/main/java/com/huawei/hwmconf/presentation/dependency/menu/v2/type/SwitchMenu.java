/*
 * Holds a two-state menu entry: an id, a title resource and an initial checked flag, with no icon.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2.type;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;

/**
 * 开关类菜单项 <br/>
 * 作用: 两态按钮、开关 <br/>
 * ps：点击事件由Handle定义
 */
public class SwitchMenu implements IConfMenu {
    int id;
    int titleRes;
    /**
     * Set only in the constructor and never changed here, so showing a new state means building a
     * new instance.
     */
    boolean isChecked;

    public SwitchMenu(int id, int titleRes, boolean isChecked) {
        this.id = id;
        this.titleRes = titleRes;
        this.isChecked = isChecked;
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
     * Checked and unchecked text both return the title, so the label stays the same in either
     * state.
     */
    @Override
    public int getUnCheckedText() {
        return titleRes;
    }

    @Override
    public int getCheckedText() {
        return titleRes;
    }

    public boolean isChecked() {
        return isChecked;
    }
}
