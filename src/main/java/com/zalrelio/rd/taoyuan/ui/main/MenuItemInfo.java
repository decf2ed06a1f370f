/*
 * Describes one menu entry: an id, display name, sort value, optional fragment and a selection
 * flag. Equality and hash depend only on menuId. As a result, list lookups such as contains and
 * remove match a stored JSON copy against a catalogue object whenever their ids agree.
 */
package com.zalrelio.rd.taoyuan.ui.main;

import androidx.fragment.app.Fragment;

import java.util.Objects;

public class MenuItemInfo {
    private String menuId;
    private String menuName;
    private int menuSort;
    private Fragment mFragment;
    /**
     * Selection state used by the menu picker to draw its switch; it starts false and takes no
     * part in equality.
     */
    private boolean isChecked=false;

    public MenuItemInfo() {
    }

    public MenuItemInfo(String menuId, String menuName) {
        this.menuId = menuId;
        this.menuName = menuName;
    }

    public MenuItemInfo(String menuId, String menuName, int menuSort, Fragment fragment) {
        this.menuId = menuId;
        this.menuName = menuName;
        this.menuSort = menuSort;
        mFragment = fragment;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getMenuSort() {
        return menuSort;
    }

    public void setMenuSort(int menuSort) {
        this.menuSort = menuSort;
    }


    public Fragment getFragment() {
        return mFragment;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * Two entries are equal when their menuId values are equal, including both being null; name,
     * sort, fragment and flag are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MenuItemInfo that = (MenuItemInfo) o;
        return Objects.equals(menuId, that.menuId);
    }

    /**
     * Hashes only menuId so that it stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(menuId);
    }
}
