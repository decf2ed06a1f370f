package com.huawei.hwmconf.presentation.dependency.menu;

import com.huawei.hwmfoundation.hook.annotation.OpenSdkClass;

/**
 * A menu item exposes resource ids only; the label, id and icon are R.string, R.id and R.drawable
 * values.
 */
@OpenSdkClass(name = "IConfMenu")
public interface IConfMenu {

    /**
     * @return 菜单的显示ID
     * @see R.string
     */
    int getTextRes();

    /**
     * @return 菜单的ID
     * @see R.id
     */
    int getId();

    /**
     * @return 菜单的图标。
     * @see R.drawable
     */
    int getImage();

    /**
     * String resource shown when the item is in its checked state; getUnCheckedText gives the
     * other state.
     */
    int getCheckedText();

    int getUnCheckedText();

}
