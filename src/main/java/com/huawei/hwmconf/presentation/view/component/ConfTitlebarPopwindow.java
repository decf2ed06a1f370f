/*
 * Layout used for the title bar pop-up menu, answering IMenuAction lookups by resolving a menu
 * type to its view id. Views are searched among all descendants, while positions come only from
 * direct children.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.hwmconf.presentation.dependency.inmeeting.BuildInMenuType;
import com.huawei.hwmconf.presentation.dependency.inmeeting.IMenuAction;

public class ConfTitlebarPopwindow extends LinearLayout implements IMenuAction {
    public ConfTitlebarPopwindow(Context context) {
        super(context);
    }

    public ConfTitlebarPopwindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfTitlebarPopwindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View findView(BuildInMenuType type) {
        return findViewById(type.getId());
    }

    @Override
    public int findViewIndex(BuildInMenuType type) {
        return findViewIndex(type.getId());
    }

    @Override
    public int findViewIndex(int id) {
        View v = findViewById(id);
        // Returns -1 when no view has the id; a view found deeper than a direct child also gives
        // -1, since indexOfChild only looks at direct children.
        return v == null ? -1 : indexOfChild(v);
    }

    @Override
    public int findViewIndex(View v) {
        return indexOfChild(v);
    }
}
