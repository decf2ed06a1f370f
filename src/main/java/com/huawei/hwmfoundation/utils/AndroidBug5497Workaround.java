/*
 * Shrinks an activity's content view when the soft keyboard covers part of the window, and
 * restores it when the keyboard goes away. assistActivity attaches a global-layout listener to the
 * first child of the content frame; the new instance is referenced only by that listener. On each
 * layout pass the listener compares the bottom of the visible display frame with the last value
 * and resizes only when it has changed.
 */
package com.huawei.hwmfoundation.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {
    private View mContextChildView;
    /**
     * Starts at 0, so the first layout pass with a nonzero bottom runs the resize check.
     */
    private int previousUseAbleHeight;
    private FrameLayout.LayoutParams frameLayoutParams;

    /**
     * 输入框在弹起键盘的时候被覆盖问题修复
     * @param activity
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // With no content frame or no child view, no listener is attached and nothing changes.
        if (content == null) {
            return;
        }
        mContextChildView = content.getChildAt(0);
        if (mContextChildView != null){
            mContextChildView.getViewTreeObserver().addOnGlobalLayoutListener(() -> possiblyResizeChildOfContent());
            frameLayoutParams = (FrameLayout.LayoutParams) mContextChildView.getLayoutParams();
        }
    }

    private void possiblyResizeChildOfContent() {
        int currentUseAbleHeight = computeUsableHeight();
        if (currentUseAbleHeight != previousUseAbleHeight) {
            int usableHeightSansKeyboard = mContextChildView.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - currentUseAbleHeight;
            // A gap of more than a quarter of the root height counts as the keyboard. Example:
            // root 2000, bottom 1200, gap 800 > 500, so the height becomes 1200. A gap of 100
            // stays below 500 and restores -1 (MATCH_PARENT).
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = -1;
            }
            mContextChildView.requestLayout();
            previousUseAbleHeight = currentUseAbleHeight;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mContextChildView.getWindowVisibleDisplayFrame(r);
        // Returns the bottom edge rather than the frame's height, so it compares directly with the
        // root view height above.
        return r.bottom;
    }
}
