/*
 * Links a view to a host activity's title bar: subclasses may override getTitle, getSureTextBgImg
 * and getMenuList, and the update methods push those values to the host given by setHost. Until a
 * host is set, every update and menu call does nothing.
 */
package com.huawei.hwmcommonui.ui.view;

import android.view.View;

import com.huawei.hwmcommonui.ui.popup.navigation.NavigationMenu;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;

import java.util.Collections;
import java.util.List;

/**
 * 组件基础帮助类，封装操作模式
 */
public class ComponentHelper {
    private View component;

    /**
     * 组件宿主
     */
    private BaseActivity host;

    public ComponentHelper(View component) {
        this.component = component;
    }

    public void setHost(BaseActivity host) {
        this.host = host;
    }

    public void updateTitle() {
        if (host != null) {
            host.setTitle(getTitle());
        }
    }

    public void updateRightImg() {
        if (host != null) {
            host.setSureTextBgImg(getSureTextBgImg());
        }
    }

    public void updateMenuList() {
        if (host != null) {
            host.setMenuList(getMenuList());
        }
    }

    public void clearMenuList() {
        if (host != null) {
            host.setMenuList(Collections.emptyList());
        }
    }

    /**
     * 设置指定menu项可见性
     *
     * @param id      菜单项id
     * @param visible {@link View#VISIBLE} or {@link View#INVISIBLE} or {@link View#GONE}
     */
    public void setMenuVisiable(int id, int visible) {
        if (host != null) {
            host.setMenuVisiable(id, visible);
        }
    }

    /**
     * Base defaults are an empty title, 0 for the image and an empty menu list, used wherever a
     * subclass does not override them.
     */
    public String getTitle() {
        return "";
    }

    public int getSureTextBgImg() {
        return 0;
    }

    public List<NavigationMenu> getMenuList() {
        return Collections.emptyList();
    }

    /**
     * Acts on the wrapped view, not the host, so it works without a host but needs a non-null
     * component.
     */
    public void setVisibility(int visibility) {
        component.setVisibility(visibility);
    }
}
