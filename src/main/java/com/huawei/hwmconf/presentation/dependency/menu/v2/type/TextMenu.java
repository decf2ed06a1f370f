/*
 * Holds a display-only menu entry: a title resource plus a second text resource for the right
 * side, with no icon and no checked or unchecked text.
 */
package com.huawei.hwmconf.presentation.dependency.menu.v2.type;

import com.huawei.hwmconf.presentation.dependency.menu.IConfMenu;

/**
 * 文本菜单项 <br/>
 * 作用: 创建只是展示文案用的选项 <br/>
 * 例如，版本号等
 */
public class TextMenu implements IConfMenu {
    int id;
    int titleRes;
    int rightTextRes;

    public TextMenu(int id, int titleRes, int rightTextRes) {
        this.id = id;
        this.titleRes = titleRes;
        this.rightTextRes = rightTextRes;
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

    @Override
    public int getUnCheckedText() {
        return 0;
    }

    @Override
    public int getCheckedText() {
        return 0;
    }

    /**
     * String resource id shown beside the title, for example a version number.
     */
    public int getRightTextRes() {
        return rightTextRes;
    }

}
