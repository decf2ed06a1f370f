/*
 * Shows or hides a component together with its host activity's title bar content. Both overloads
 * attach the activity as the helper's host and apply the visibility, then either pull title, image
 * and menus from the helper when VISIBLE, or reset the activity to an empty title, image 0 and no
 * menus for INVISIBLE or GONE.
 */
package com.huawei.hwmcommonui.ui.view;

import android.view.View;

import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;

import java.util.Collections;

public class ComponentUtil {
    /**
     * 设置组件可见性
     */
    public static void setComponentVisibility(BaseActivity activity, ComponentHelper helper, int viewCode) {
        if (activity == null || helper == null) {
            return;
        }

        // The host must be set before the update calls, which do nothing without it.
        helper.setHost(activity);
        helper.setVisibility(viewCode);

        if (viewCode == View.VISIBLE) {
            helper.updateTitle();
            helper.updateRightImg();
            helper.updateMenuList();
        } else {
            activity.setSureTextBgImg(0);
            activity.setTitle("");
            activity.setMenuList(Collections.emptyList());
        }
    }

    /**
     * 设置组件可见性
     */
    public static void setComponentVisibility(
        BaseActivity activity, ComponentHelper helper, int viewCode, boolean isShowMenu) {
        if (activity == null || helper == null) {
            return;
        }

        helper.setHost(activity);
        helper.setVisibility(viewCode);

        if (viewCode == View.VISIBLE) {
            helper.updateTitle();
            helper.updateRightImg();
            // With isShowMenu false the component is shown but the host's menu list is emptied.
            if (isShowMenu) {
                helper.updateMenuList();
            } else {
                helper.clearMenuList();
            }
        } else {
            activity.setSureTextBgImg(0);
            activity.setTitle("");
            activity.setMenuList(Collections.emptyList());
        }
    }
}
