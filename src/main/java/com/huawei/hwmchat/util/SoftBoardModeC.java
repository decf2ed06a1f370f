/*
 * Sets the soft-input mode of an activity's window so that the keyboard is hidden and the layout
 * is either resized or panned. The activity is held weakly, so this helper does not keep it alive.
 * Once the activity has been collected, both setters find no window and do nothing.
 */
package com.huawei.hwmchat.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * 切换软键盘模式（压缩或平移布局并隐藏软键盘）
 */
public class SoftBoardModeC {
    private static final int RESIZE = 16;

    private static final int HIDDEN = 2;

    private static final int PAN = 32;

    private WeakReference<Activity> activityWeakReference;

    public SoftBoardModeC(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
    }

    private Window getWindow() {
        // A null reference field and a cleared reference are handled the same way: both produce no
        // window.
        Activity activity =
            activityWeakReference != null ? activityWeakReference.get() : null;

        if (activity != null) {
            return activity.getWindow();
        }
        return null;
    }

    /**
     * 压缩布局隐藏软键盘，
     */
    public void setResizeHidden() {
        if (getWindow() != null) {
            // STATE_HIDDEN hides the keyboard when the window gets focus; ADJUST_RESIZE shrinks
            // the layout to make room for the keyboard when it is shown.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * 平移布局隐藏软键盘，
     */
     public void setPanHidden() {
         if (getWindow() != null) {
             // ADJUST_PAN moves the window content so the focused view stays visible, instead of
             // resizing the layout.
             getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                 | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
         }
     }
}
