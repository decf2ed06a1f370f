/*
 * Checks that a view is attached at least two levels deep, with a parent and a grandparent, before
 * a loading bar is shown or hidden on it; false means the caller should skip the operation.
 */
package com.huawei.hwmconf.presentation.util;

import android.view.View;

import com.huawei.hwmlogger.HCLog;

public class ConfViewUtils {
    public static final String TAG = ConfViewUtils.class.getSimpleName();

    public static boolean validateViewForShowOrHideLoadingBar(View view) {
        HCLog.i(TAG, "validateViewForShowOrHideLoadingBar start. ");
        if (view == null) {
            HCLog.i(TAG, "validateViewForShowOrHideLoadingBar error: view is null, so return. ");
            return false;
        }

        if (view.getParent() == null) {
            HCLog.i(TAG, "validateViewForShowOrHideLoadingBar error: view.getParent() is null, so return. ");
            return false;
        }

        // getParent returns a ViewParent, so this second call walks one more level up the
        // hierarchy.
        if (view.getParent().getParent() == null) {
            HCLog.i(TAG, "validateViewForShowOrHideLoadingBar error: view.getParent().getParent() is null, so return. ");
            return false;
        }

        return true;
    }
}
