/*
 * Computes the top-left position that puts a small view in the bottom-end corner of its parent,
 * inset by fixed margins, with a larger bottom margin when the toolbar is shown.
 */
package com.huawei.hwmconf.presentation.util;

import android.view.View;
import android.view.ViewGroup;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmmobileconfui.R;

public class MathUtil {

    private static final String TAG = MathUtil.class.getSimpleName();

    /**
     * Returns {x, y} in the parent's pixel coordinates. The parent must be a ViewGroup and both
     * views must already be laid out, or the widths read as 0. Example: a 1080x1920 parent, a
     * 300x400 view, and margins resolving to end 24 and bottom 174 give x 756 and y 1346.
     */
    public static int[] calculateSmallViewPosition(View smallView, boolean isToolbarShow) {
        int[] position = new int[2];

        ViewGroup parent = (ViewGroup) smallView.getParent();
        int marginBottom = Utils.getApp().getResources().getDimensionPixelSize(isToolbarShow
                ? R.dimen.hwmconf_dp_58 : R.dimen.hwmconf_dp_8);
        int marginEnd = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_8);

        // Measured from the parent's left edge, so the end margin always applies on the right
        // side.
        position[0] = parent.getWidth() - smallView.getWidth() - marginEnd;
        position[1] = parent.getHeight() - smallView.getHeight() - marginBottom;

        HCLog.i(TAG, "calculateSmallViewPosition  marginBottom : " + marginBottom
                + " marginEnd : " + marginEnd + " newX : " + position[0] + " newY : " + position[1]);
        return position;
    }
}
