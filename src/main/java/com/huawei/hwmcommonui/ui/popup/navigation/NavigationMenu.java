/*
 * Value object for one navigation bar menu icon: an id, a drawable resource and a click listener
 * fixed at construction, plus an optional tag. NavigationBar.setMenuList turns each item into an
 * ImageView, using the id as the view id and the tag as the view tag, and passes the id to the
 * listener on click.
 */
package com.huawei.hwmcommonui.ui.popup.navigation;

import android.view.View;

/**
 * 导航栏菜单项
 */
public class NavigationMenu {
    private int menuId;

    private int iconResId;

    private MenuClickListener clickListener;

    /**
     * Null unless setTag is called.
     */
    private Object tag;

    /**
     * constructor
     *
     * @param menuId id
     * @param iconResId icon
     * @param clickListener 监听
     */
    public NavigationMenu(int menuId, int iconResId, MenuClickListener clickListener) {
        this.menuId = menuId;
        this.iconResId = iconResId;
        this.clickListener = clickListener;
    }

    public int getMenuId() {
        return menuId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public MenuClickListener getClickListener() {
        return clickListener;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * MenuClickListener
     */
    public interface MenuClickListener {
        /**
         * 点击事件
         *
         * @param view view
         * @param viewId id
         */
        void onClick(View view, int viewId);
    }

}
