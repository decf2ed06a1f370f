/*
 * Selection action mode callback that removes every menu entry except copy, cut, paste and select
 * all before the menu shows. It leaves the handling of the remaining items to the default code.
 */
package com.huawei.hwmchat.view.widget;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * 输入框选中文字时的菜单: 去掉分享等项, 只保留复制 / 剪切 / 粘贴 / 全选
 */
public class ForbidShareActionMode implements ActionMode.Callback {
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Walks from the end, so removing an item doesn't shift the positions still to be visited.
        for (int i = menu.size() - 1; i >= 0; i--) {
            int itemId = menu.getItem(i).getItemId();
            if (itemId != android.R.id.copy && itemId != android.R.id.cut && itemId != android.R.id.paste
                    && itemId != android.R.id.selectAll) {
                menu.removeItem(itemId);
            }
        }
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Returning false lets the default handling carry out copy, cut, paste and select all.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
