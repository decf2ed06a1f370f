/*
 * Holds an attendee's user id and a flag for the local user. It also offers a static helper that
 * turns a signal level into a drawable from the app resources.
 */
package com.huawei.hwmconf.presentation.model;

import android.graphics.drawable.Drawable;

import com.huawei.hwmconf.sdk.util.Utils;
import com.huawei.hwmmobileconfui.R;

/**
 * 会议与会者信息类
 */
public class ConfAttendeeEntity {
    /* 与会者id */
    private int userId;

    private boolean isSelf;

    /**
     * Levels 0 to 4 pick the one- to five-bar images. Any other value, such as -1 or 9, keeps the
     * five-bar default set before the checks. The drawable is loaded through Utils.getApp(), so
     * the application instance must be available when this runs.
     */
    public static Drawable getSignalImage(int signalType) {
        int qualityImg = R.drawable.hwmconf_topbar_img_signal_five;
        if (signalType == 0) {
            qualityImg = R.drawable.hwmconf_topbar_img_signal_one;
        } else if (signalType == 1) {
            qualityImg = R.drawable.hwmconf_topbar_img_signal_two;
        } else if (signalType == 2) {
            qualityImg = R.drawable.hwmconf_topbar_img_signal_three;
        } else if (signalType == 3) {
            qualityImg = R.drawable.hwmconf_topbar_img_signal_four;
        } else if (signalType == 4) {
            qualityImg = R.drawable.hwmconf_topbar_img_signal_five;
        }

        return Utils.getApp().getResources().getDrawable(qualityImg);
    }


    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "ConfAttendeeEntity{" + " confAttendeeUserId='" + userId + '\'' + '}';
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }
}
