/*
 * Phone strategy that passes heights straight to DimenInfo's static methods and ignores the
 * Activity argument.
 */
package com.huawei.hwmchat.util;

import android.app.Activity;

public class SoftBoardPhone implements SoftBoardStrategy {

    @Override
    public void saveSoftBoardHeight(int softBoardHeight, Activity activity) {
        DimenInfo.saveSoftBoardHeight(softBoardHeight);
    }

    @Override
    public int getSoftBoardHeight(Activity activity) {
        return DimenInfo.getSoftBoardHeight();
    }
}
